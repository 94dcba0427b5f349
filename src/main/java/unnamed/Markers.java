/*
 * Holds the shared token that stands for a stored null in AtomicCell.
 */
package unnamed;

public final class Markers {
    public static final Marker NULL_MARKER = new Marker();
}
