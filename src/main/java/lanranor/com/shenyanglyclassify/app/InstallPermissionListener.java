/*
 * Callback pair for a permission request: one method for a grant, one for a refusal.
 */
package lanranor.com.shenyanglyclassify.app;

public interface InstallPermissionListener {
    void onGranted();
    void onDenied();
}
