package unnamed;

/**
 * A purchases update. Nothing reads its content.
 */
public final class UpdateEvent {
}
