/*
 * Wraps an atomic reference: value() reports the null marker as null, while compareAndSet works on
 * the raw stored object.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A reference cell that stores Markers.NULL_MARKER in place of null.
 */
public final class AtomicCell {
    private final AtomicReference<Object> reference;

    public AtomicCell(Object initial) {
        reference = new AtomicReference<>(initial);
    }

    public Object value() {
        Object value = reference.get();
        return value == Markers.NULL_MARKER ? null : value;
    }

    // Compares by identity, as AtomicReference does.
    public boolean compareAndSet(Object expected, Object next) {
        // A cell that reads as null holds the marker, so expected must be Markers.NULL_MARKER, not
        // null, to replace it.
        return reference.compareAndSet(expected, next);
    }
}
