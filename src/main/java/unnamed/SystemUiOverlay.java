/*
 * The system bar groups a caller can ask to show.
 */
package unnamed;

public enum SystemUiOverlay {
    TOP_OVERLAYS,
    BOTTOM_OVERLAYS
}
