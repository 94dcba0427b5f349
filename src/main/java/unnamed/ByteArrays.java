/*
 * Joins the formatted bytes of an array into one string.
 */
package unnamed;

public final class ByteArrays {
    /**
     * Formats every byte and joins them with the separator. defaults is the mask of defaulted
     * arguments that the caller passes; it changes nothing.
     */
    public static String joinToString(byte[] bytes, CharSequence separator, ByteFormatters formatter, int defaults) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // The separator goes only between items: with ":" and HEX, the bytes {1, -1} give
            // "01:ff".
            if (i > 0) {
                joined.append(separator);
            }
            joined.append(formatter.format(bytes[i]));
        }
        return joined.toString();
    }
}
