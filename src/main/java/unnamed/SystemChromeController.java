/*
 * Owns the current flag word and the last style for one activity's window. updateSystemUi pushes
 * both, and applyStyle can also be called alone.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;

/**
 * Holds the system UI state of one activity and pushes it to the activity's window.
 */
public final class SystemChromeController {
    public final Activity activity;
    public boolean edgeToEdgeEnabled;
    public int systemUiFlags;
    public SystemChromeStyle currentStyle;

    public SystemChromeController(Activity activity) {
        this.activity = activity;
    }

    public void updateSystemUi() {
        // Replaces the whole visibility flag word with systemUiFlags, then reapplies the saved
        // style so the bar colours match it.
        activity.getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
        if (currentStyle != null) {
            applyStyle(currentStyle);
        }
    }

    public void applyStyle(SystemChromeStyle style) {
        // Saved first, so the next updateSystemUi reapplies this style even when both colours are
        // null.
        currentStyle = style;
        Window window = activity.getWindow();
        if (style.statusBarColor != null) {
            window.setStatusBarColor(style.statusBarColor);
        }
        if (style.navigationBarColor != null) {
            window.setNavigationBarColor(style.navigationBarColor);
        }
    }
}
