/*
 * Declares one lookup that maps an object and a subexpression string to a reflective Type.
 */
package app.login;

import java.lang.reflect.Type;

public interface TypeResolver {
    Type resolveType(Object stackedObject, String subexpression);
}
