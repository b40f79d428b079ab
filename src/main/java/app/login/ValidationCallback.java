/*
 * Declares one check over a context, a value and a message string that returns a boolean result.
 */
package app.login;

public interface ValidationCallback {
    boolean validate(ValidationContext context, Object value, String message);
}
