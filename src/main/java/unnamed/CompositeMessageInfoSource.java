/*
 * The sources array stays null until someone assigns it.
 */
package unnamed;

/**
 * Combines several message info sources, asked in array order.
 */
public final class CompositeMessageInfoSource implements MessageInfoSource {
    public MessageInfoSource[] sources;
}
