/*
 * Callback pair for a loader: one method receives the loaded text and the other asks for a retry.
 */
package lanranor.com.shenyanglyclassify.base;

public interface LoadListener {
    void onDataLoaded(String data);

    void onRetry();
}
