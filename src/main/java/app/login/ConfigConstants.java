/*
 * Holds three string keys built during class initialization by passing code sequences through
 * TextCodec.StringUtils.fromCodes and then decode, plus an integer bit mask.
 */
package app.login;

public class ConfigConstants {

    public static final String primaryKey = TextCodec.StringUtils.decode(TextCodec.StringUtils.fromCodes(81, 85, 86, 84));

    /**
     * Binary 10000 parses to 16, so the mask selects bit 4 alone.
     */
    public static final int flagMask = Integer.parseInt("10000", 2);

    /**
     * Assigned in the static block below, so it has its value only once class initialization
     * completes.
     */
    public static final String secondaryKey;

    public static final String tertiaryKey;

    static {
        Integer.parseInt("11000", 2);
        Integer.parseInt("20", 16);
        secondaryKey = TextCodec.StringUtils.decode(TextCodec.StringUtils.fromCodes(82, 85, 78, 67));
        TextCodec.StringUtils.decode(TextCodec.StringUtils.fromCodes(81, 48, 74, 68));
        TextCodec.StringUtils.decode(TextCodec.StringUtils.fromCodes(84, 109, 57, 81, 89, 87, 82, 107, 97, 87, 53, 110));
        tertiaryKey = TextCodec.StringUtils.decode(TextCodec.StringUtils.fromCodes(85, 69, 116, 68, 85, 122, 86, 81, 89, 87, 82, 107, 97, 87, 53, 110));
        TextCodec.StringUtils.decode(TextCodec.StringUtils.fromCodes(85, 69, 116, 68, 85, 122, 100, 81, 89, 87, 82, 107, 97, 87, 53, 110));
    }
}
