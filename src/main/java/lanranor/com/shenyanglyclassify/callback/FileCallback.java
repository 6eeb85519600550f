package lanranor.com.shenyanglyclassify.callback;

/**
 * 文件处理完成后的回调（在主线程调用）
 */
public abstract class FileCallback<T> {
    protected final Object owner;

    public FileCallback(Object owner) {
        this.owner = owner;
    }

    protected abstract void onResult(T data);

    /**
     * 把结果交给onResult
     */
    public void deliver(T data) {
        onResult(data);
    }
}
