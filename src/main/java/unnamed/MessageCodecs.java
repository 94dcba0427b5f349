/*
 * The codec a channel binding is created with; STANDARD is the only value.
 */
package unnamed;

public enum MessageCodecs {
    STANDARD
}
