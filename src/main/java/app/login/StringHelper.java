package app.login;

/**
 * String helpers.
 */
public class StringHelper {

    public static class Codec {

        public static boolean isEmpty(String s) {
            return s == null || s.length() == 0;
        }

        public static String trim(String s) {
            return s == null ? null : s.trim();
        }

        public static String padHex(String hex) {
            StringBuilder b = new StringBuilder(hex);
            while (b.length() < 16) {
                b.insert(0, '0');
            }
            return b.toString();
        }

        /**
         * Opaque key for the coded values: the codes are kept as they are (not decoded into text).
         */
        public static String fromCharCodes(int... codes) {
            return opaque("c", codes);
        }

        /** Opaque key for the masked values (not decoded). */
        public static String fromMaskedCodes(int... codes) {
            return opaque("m", codes);
        }

        private static String opaque(String kind, int... codes) {
            StringBuilder b = new StringBuilder(kind);
            for (int c : codes) {
                b.append(Integer.toHexString(c));
            }
            return b.toString();
        }
    }
}
