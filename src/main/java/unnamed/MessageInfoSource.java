package unnamed;

/**
 * A source of message info. Nothing calls one, so it declares no members.
 */
public interface MessageInfoSource {
}
