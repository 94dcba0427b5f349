/*
 * Formats a byte as two lower-case hex digits, masking the sign first.
 */
package unnamed;

public enum ByteFormatters {
    HEX;

    public String format(byte value) {
        return String.format("%02x", value & 0xff);
    }
}
