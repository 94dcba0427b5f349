/*
 * The clipboard formats a read can ask for; only plain text.
 */
package unnamed;

public enum ClipboardFormat {
    PLAIN_TEXT
}
