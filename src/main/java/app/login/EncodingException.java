/*
 * A CodecException subtype that adds no fields, constructors or methods.
 */
package app.login;

public class EncodingException extends CodecException {
}
