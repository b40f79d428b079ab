/*
 * Lists four decoder kinds as constants; each ordinal follows the declaration order.
 */
package app.login;

public enum DecoderType {
    INTELLIGENT_DECODER, SYSTEM_DECODER, DSJ_HARDWARE, DSJ_SOFTWARE
}
