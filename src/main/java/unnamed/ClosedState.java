/*
 * A DataState subclass that adds nothing beyond the version it carries.
 */
package unnamed;

public final class ClosedState extends DataState {
    public ClosedState(int version) {
        super(version);
    }
}
