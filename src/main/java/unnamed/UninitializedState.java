/*
 * The single shared initial state, with version -1; its constructor is private.
 */
package unnamed;

public final class UninitializedState extends DataState {
    public static final UninitializedState INSTANCE = new UninitializedState();

    private UninitializedState() {
        super(-1);
    }
}
