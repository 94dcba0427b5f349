/*
 * A provider identified only by its int type, kept as given.
 */
package unnamed;

public final class DateProvider {
    public final int type;

    public DateProvider(int type) {
        this.type = type;
    }
}
