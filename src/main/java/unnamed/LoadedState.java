/*
 * A data state that carries the loaded value alongside its version.
 */
package unnamed;

public final class LoadedState extends DataState {
    public final Object value;

    public LoadedState(Object value, int version) {
        super(version);
        this.value = value;
    }
}
