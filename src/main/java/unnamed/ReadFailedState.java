/*
 * A data state for a failed read, carrying only its version.
 */
package unnamed;

public final class ReadFailedState extends DataState {
    public ReadFailedState(int version) {
        super(version);
    }
}
