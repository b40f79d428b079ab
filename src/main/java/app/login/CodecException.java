package app.login;

/** Base of the codec failures (EncodingException). */
public class CodecException extends Exception {
}
