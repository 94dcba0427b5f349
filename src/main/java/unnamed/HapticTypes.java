/*
 * Maps a haptic type to a switch index: 3 gives 3, while 8 or -1 gives -1.
 */
package unnamed;

public final class HapticTypes {
    /**
     * Types 0 to 7 (standard, light, medium, heavy, selection click, success, warning, error) are
     * the switch's indices in that order; any other type gives -1.
     */
    public static int index(int type) {
        return type >= 0 && type <= 7 ? type : -1;
    }
}
