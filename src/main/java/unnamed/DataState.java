/*
 * Base of the data states; each state carries the version it describes.
 */
package unnamed;

public abstract class DataState {
    public final int version;

    protected DataState(int version) {
        this.version = version;
    }
}
