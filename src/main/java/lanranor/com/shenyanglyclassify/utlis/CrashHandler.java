/*
 * Once init has run, it is the default handler for uncaught exceptions. Each crash writes its
 * stack trace to a new file named with the time in milliseconds under the app's files/crash
 * directory, then passes the exception to the handler that was in place before.
 */
package lanranor.com.shenyanglyclassify.utlis;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 全局异常捕获：把崩溃的堆栈写入 files/crash 目录，再交给原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        // 再次init时不能把自己当作原来的处理器，否则uncaughtException会无限递归
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(context.getFilesDir(), "crash");
            // mkdirs does nothing if the directory already exists.
            dir.mkdirs();
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".txt")));
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The previous handler decides what happens next; if there was none, this method simply
        // returns.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
