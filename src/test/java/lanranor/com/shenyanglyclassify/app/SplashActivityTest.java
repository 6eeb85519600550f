/*
 * Robolectric tests of SplashActivity's start path. It fades in, asks the backend for the latest
 * release, and then goes on to the guide, the web home or the main screen depending on cached
 * flags. When a newer release exists it offers an update that downloads and installs an archive.
 * Storage is granted before each test. nextScreen advances the main clock until the splash starts
 * something. updateDialog publishes a newer release and stops at the update dialog. archiveHolds
 * sets what the PackageManager reports for the archive at apkFile's path. The three refusal tests
 * share installFailsAndGoesOn.
 */
package lanranor.com.shenyanglyclassify.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.TestSupport;
import lanranor.com.shenyanglyclassify.home.activity.MyCordovaActivity;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;
import standin.backend.BackendServer;

import static lanranor.com.shenyanglyclassify.TestSupport.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The signature given to the installed app in archiveHolds. An archive with other signers must
     * be refused.
     */
    private static final Signature[] SIGNERS = {new Signature("0a0b0c")};
    @Rule
    public final TestSupport rule = new TestSupport();
    private SplashActivity splash;

    @Before
    public void setUp() {
        // Granted up front so the download can be written and no runtime request interrupts the
        // flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void startSplash() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Moves the main clock on 100 ms a step until the splash opens another screen. */
    private Intent nextScreen() throws Exception {
        // The lambda can only capture effectively final locals, so the found intent is passed out
        // through this one-slot array.
        final Intent[] next = new Intent[1];
        TestSupport.await(() -> {
            // Each poll runs 100 ms of delayed main-thread work, so the splash's timed hand-off
            // runs as the clock passes it.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /** J2: release 1.0.10, newer than the app's 1.0.9 part by part, shows the update dialog and waits. */
    private Dialog updateDialog() throws Exception {
        BackendServer.publishRelease("1.0.10");
        startSplash();
        // The dialog appears only after the backend's answer is handled, hence the poll.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("安装新版本", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // While the dialog is up, nothing has been started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        return dialog;
    }

    /** What the downloaded archive holds; the app is signed by SIGNERS. */
    private void archiveHolds(String packageName, Signature... signers) {
        PackageManager pm = splash.getPackageManager();
        // Gives the installed app known signatures, so the comparison with the archive has both
        // sides set.
        shadowOf(pm).getInternalMutablePackageInfo(splash.getPackageName()).signatures = SIGNERS;
        PackageInfo archive = new PackageInfo();
        archive.packageName = packageName;
        archive.signatures = signers;
        // The archive info is registered under the exact path the download is saved to; any other
        // path reports no archive.
        shadowOf(pm).setPackageArchiveInfo(apkFile().getAbsolutePath(), archive);
    }

    /** Where the download is saved. */
    private File apkFile() {
        // Uses the external cache when there is one and the internal cache otherwise. The name is
        // the app label plus ".apk".
        File dir = splash.getExternalCacheDir() != null ? splash.getExternalCacheDir() : splash.getCacheDir();
        return new File(dir, splash.getApplicationInfo().loadLabel(splash.getPackageManager()) + ".apk");
    }

    /** J3: "立即安装" with the install permission; a foreign or failed download shows "网络下载失败" and goes on. */
    private void installFailsAndGoesOn(Dialog dialog) throws Exception {
        // With the install permission already held, the click goes straight to the download and no
        // permission screen is shown.
        shadowOf(splash.getPackageManager()).setCanRequestPackageInstalls(true);
        dialog.findViewById(R.id.dialog_open).performClick();
        // After a refused or failed download the splash still continues to the guide and shows the
        // failure toast.
        assertOpens(GuideActivity.class, nextScreen());
        assertEquals("网络下载失败", ShadowToast.getTextOfLatestToast());
    }

    /** J1: the manifest's launcher intent starts the splash in MyApplication, set up, and the splash fades in. */
    @Test
    public void launcherStartsSetUpAppAndSplashFadesIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolves the activity that answers the launcher intent, so the test starts whatever the
        // manifest declares rather than a fixed class.
        ActivityInfo info = context.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo;
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class),
                launch.setClassName(info.packageName, info.name)).setup().get();
        assertEquals(MyApplication.class, activity.getApplication().getClass());
        // Set while the application starts: OkHttp's connect timeout is 15000 ms.
        assertEquals(15000, OkHttpUtils.getInstance().getOkHttpClient().connectTimeoutMillis());
        Animation fade = shadowOf((View) activity.findViewById(R.id.splash_rl)).getAnimations().get(0);
        assertTrue(fade instanceof AlphaAnimation);
        // A 2000 ms alpha fade. Idling two seconds below runs it from start to end.
        assertEquals(2000, fade.getDuration());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(fade.hasStarted() && fade.hasEnded());
    }

    @Test
    public void sameReleaseGoesOnAfterTwoSecondsToGuide() throws Exception {
        ShadowChoreographer.setPaused(true); // the fade-in moves the clock only as far as the test does
        long before = System.currentTimeMillis();
        startSplash();
        TestSupport.settle(); // the server's answer handled
        long spent = System.currentTimeMillis() - before;
        // Subtracting the time settle() used brings the total to 1900 ms, just short of two
        // seconds, so no screen may have started yet. nextScreen then crosses the two-second mark.
        ShadowLooper.idleMainLooper(Math.max(0, 1900 - spent), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Intent next = nextScreen();
        assertOpens(GuideActivity.class, next);
        // The same release means no update dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.guide_start).performClick();
        // The guide's start button records that the guide was seen, opens the web home and closes
        // itself.
        assertTrue(CacheUtils.getBoolean(guide, GuideActivity.ISSTARTMAIN));
        assertOpens(MyCordovaActivity.class, shadowOf(guide).getNextStartedActivity());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void routesBySeenGuideAndUserType() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With the guide seen, the splash goes to the web home. Adding userType "2" below switches
        // it to MainActivity.
        CacheUtils.putBoolean(app, GuideActivity.ISSTARTMAIN, true);
        startSplash();
        assertOpens(MyCordovaActivity.class, nextScreen());
        CacheUtils.putString(app, "userType", "2");
        startSplash();
        assertOpens(MainActivity.class, nextScreen());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void errorCodeShowsMsgAndGoesOn() throws Exception {
        // With no release published, the backend answers with an error code. Its message is
        // toasted and the splash still continues.
        BackendServer.clearReleases();
        startSplash();
        assertOpens(GuideActivity.class, nextScreen());
        assertEquals("暂无版本信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkGoesOn() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network skips the version check, and the splash continues all the same.
        shadowOf(cm).setActiveNetworkInfo(null);
        startSplash();
        assertOpens(GuideActivity.class, nextScreen());
    }

    @Test
    public void installAsksPermissionDownloadsAndInstalls() throws Exception {
        Dialog dialog = updateDialog();
        archiveHolds(splash.getPackageName(), SIGNERS);
        // Without install permission, the click first opens the permission screen.
        shadowOf(splash.getPackageManager()).setCanRequestPackageInstalls(false);
        dialog.findViewById(R.id.dialog_open).performClick();
        Intent ask = shadowOf(splash).getNextStartedActivity();
        assertOpens(AndroidOPermissionActivity.class, ask);
        // Built from the splash's own intent. On start it at once opens the unknown-sources
        // settings for this package.
        AndroidOPermissionActivity perm = Robolectric.buildActivity(AndroidOPermissionActivity.class, ask).setup().get();
        Intent settings = shadowOf(perm).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
        shadowOf(splash.getPackageManager()).setCanRequestPackageInstalls(true);
        // Permission granted, then the settings result is returned: the permission screen closes
        // and the download starts with a progress dialog.
        shadowOf(perm).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(perm.isFinishing());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The download ends in an ACTION_VIEW intent with the package-archive MIME type, and the
        // progress dialog is closed at 100.
        Intent install = nextScreen();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(progress.isShowing());
        assertEquals(100, progress.getProgress());
    }

    @Test
    public void otherPackageIsNotInstalled() throws Exception {
        Dialog dialog = updateDialog();
        // Right signer but a different package name.
        archiveHolds("com.example.other", SIGNERS);
        installFailsAndGoesOn(dialog);
    }

    @Test
    public void otherSignerIsNotInstalled() throws Exception {
        Dialog dialog = updateDialog();
        // Right package but a different signature.
        archiveHolds(splash.getPackageName(), new Signature("0d0e0f"));
        installFailsAndGoesOn(dialog);
    }

    @Test
    public void failedDownloadGoesOn() throws Exception {
        Dialog dialog = updateDialog();
        // mkdirs puts a directory at the file's path, and true confirms nothing was there already.
        assertTrue(apkFile().mkdirs()); // a folder in the way: the download cannot be saved
        installFailsAndGoesOn(dialog);
    }
}
