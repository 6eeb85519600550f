/*
 * Wraps a result handler. deliver passes data straight to onResult on the calling thread, with no
 * thread switch here.
 */
package lanranor.com.shenyanglyclassify.callback;

/**
 * 文件处理完成后的回调（在主线程调用）
 */
public abstract class FileCallback<T> {
    /**
     * @param owner 未使用（MyPlugin传this）
     */
    public FileCallback(Object owner) {
    }

    protected abstract void onResult(T data);

    /**
     * 把结果交给onResult
     */
    public void deliver(T data) {
        onResult(data);
    }
}
