/*
 * A data state carrying only its version.
 */
package unnamed;

public final class UnexpectedState extends DataState {
    public UnexpectedState(int version) {
        super(version);
    }
}
