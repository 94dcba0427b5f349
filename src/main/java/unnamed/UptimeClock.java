/*
 * A clock identified only by its int type, kept as given.
 */
package unnamed;

public final class UptimeClock {
    public final int type;

    public UptimeClock(int type) {
        this.type = type;
    }
}
