/*
 * Reports whether a feature is enabled, or that a permission request is still running.
 */
package unnamed;

public interface PermissionCallback {
    void setEnabled(boolean isEnabled);

    void reportPermissionInProgress();
}
