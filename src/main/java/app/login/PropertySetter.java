/*
 * Declares one operation that takes a target object, a string key and a value, and returns
 * nothing.
 */
package app.login;

public interface PropertySetter {
    void setProperty(Object o, String key, Object value);
}
