/*
 * A message info source that only carries an int type; DEFAULT is the shared type-0 instance.
 */
package unnamed;

public final class BasicMessageInfoSource implements MessageInfoSource {
    public static final BasicMessageInfoSource DEFAULT = new BasicMessageInfoSource(0);
    public final int type;

    public BasicMessageInfoSource(int type) {
        this.type = type;
    }
}
