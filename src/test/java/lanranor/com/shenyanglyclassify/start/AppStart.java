package lanranor.com.shenyanglyclassify.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host (README): runs the backend stand-in on app.server's port, launches the manifest's launcher
 * activity under Robolectric, lets the app run on, and saves each screen it reaches under target/screens (PNG + its texts).
 * Not part of the test run: `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // If app.server is unset, URI.create throws; a URI without a port gives -1.
        BackendServer.start(URI.create(System.getProperty("app.server")).getPort());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("lanranor.com.shenyanglyclassify");
        File dir = new File("target/screens");
        dir.mkdirs();
        // The loop covers at most five screens, and it also ends when a screen starts no further
        // activity of this app.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            // setup() runs create, start, postCreate, resume and visible, so the views are
            // attached before the screen is saved.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            // let the screen work: HTTP answers arrive on the main looper, timers run on its clock
            for (int i = 0; i < 30 && !activity.isFinishing(); i++) {
                Thread.sleep(100);
                // The real sleep gives background threads time to answer, then the main looper's
                // clock moves 100 ms. Thirty rounds make about three seconds per screen, or fewer
                // once the activity finishes.
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            }
            // For example, com.x.Foo on the first pass gives target/screens/1-Foo.txt and
            // 1-Foo.png.
            save(activity, new File(dir, screen + "-" + name.substring(name.lastIndexOf('.') + 1)));
            // the next screen of this app that the activity started (permission requests go elsewhere)
            do {
                // Started intents come out in start order. Those that resolve to nothing or to
                // another package are skipped, and null ends the outer loop.
                intent = shadowOf(activity).getNextStartedActivity();
            } while (intent != null && !"lanranor.com.shenyanglyclassify".equals(
                    RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null ? null
                            : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.packageName));
        }
    }

    private static void save(Activity activity, File base) throws Exception {
        View root = activity.getWindow().getDecorView();
        try (PrintWriter out = new PrintWriter(base + ".txt", "UTF-8")) {
            texts(root, out);
        }
        // A view that was never laid out has zero width or height, and createBitmap rejects zero
        // sizes, so only the text file is written.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(base + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        System.out.println("screen saved: " + base);
    }

    private static void texts(View view, PrintWriter out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and typed text are listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
