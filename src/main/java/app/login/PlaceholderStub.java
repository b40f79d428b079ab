/*
 * Empty class declaring no fields or methods beyond the default constructor.
 */
package app.login;

public class PlaceholderStub {
}
