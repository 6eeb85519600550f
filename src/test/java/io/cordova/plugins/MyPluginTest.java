/*
 * Drives MyPlugin end to end inside a running MyCordovaActivity. Each test calls actions through
 * the PluginManager and reads what Cordova would send back to the page from the native-to-JS
 * queue. Robolectric shadows provide the screens, dialogs, toasts, location and installed
 * packages, and the local backend answers HTTP. Answers are matched by callback id, which exec
 * sets to the action name. Answers that arrive later are collected by calling results() again.
 */
package io.cordova.plugins;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.NativeToJsMessageQueue;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.TestSupport;
import lanranor.com.shenyanglyclassify.api.ApiUrls;
import lanranor.com.shenyanglyclassify.app.MainActivity;
import lanranor.com.shenyanglyclassify.constant.AppConstants;
import lanranor.com.shenyanglyclassify.home.activity.CircumServiceSassActivity;
import lanranor.com.shenyanglyclassify.home.activity.DuiBaActivity;
import lanranor.com.shenyanglyclassify.home.activity.MyCordovaActivity;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;

import static lanranor.com.shenyanglyclassify.TestSupport.assertOpens;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyPlugin's actions (J15-J24) called through a running MyCordovaActivity's PluginManager, as cordova.exec does. */
@RunWith(RobolectricTestRunner.class)
public class MyPluginTest {
    @Rule
    public final TestSupport rule = new TestSupport();
    /**
     * A JSON array holding one session object, in the form the page passes to usersuccessfunction.
     * Its token tk and tenant account T100 are what the asserts look for.
     */
    private static final String SESSION = "[{\"tenantaccountid\":\"T100\",\"tenantid\":\"1\",\"zhnc\":\"n\","
            + "\"sjhm\":\"13800000001\",\"token\":\"tk\",\"userType\":\"1\"}]";
    /**
     * Base64 text of a PNG. It is written to a file for the picker test and sent as a data URL for
     * the invite image.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    private MyCordovaActivity activity;
    private CordovaWebView appView;
    private NativeToJsMessageQueue queue;
    private final StringBuilder results = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MyCordovaActivity.class).setup().get();
        // Permissions are granted up front, so the actions under test find them already held.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(permission.CAMERA,
                permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE, permission.RECEIVE_SMS,
                permission.READ_SMS, permission.SEND_SMS, permission.CALL_PHONE, permission.ACCESS_FINE_LOCATION);
        // Both fields are private in Cordova and are read by reflection. If either is renamed,
        // setUp fails with NoSuchFieldException.
        appView = (CordovaWebView) field(CordovaActivity.class, "appView", activity);
        queue = (NativeToJsMessageQueue) field(CordovaWebViewImpl.class, "nativeToJsMessageQueue", appView);
    }

    private static Object field(Class<?> type, String name, Object owner) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Calls the action as the page's cordova.exec does (callback id = action) and returns what went back to JS. */
    private String exec(String action, String args) {
        queue.setBridgeMode(0); // no-op bridge: results stay queued for results()
        // The buffer is cleared on each call, so the returned text holds only this action's
        // immediate answers. Later answers are appended when results() runs again.
        results.setLength(0);
        appView.getPluginManager().exec("MyPlugin", action, action, args);
        return results();
    }

    private String results() {
        String s;
        // Each popped message is Cordova's encoding. It ends in the callback id, a space, a type
        // letter (s for a string, n for a number) and the value, as in "getguidescreen n0".
        while ((s = queue.popAndEncode(false)) != null) {
            results.append(s);
        }
        return results.toString();
    }

    @Test
    public void hostLoadsAppPageWithPluginRegistered() {
        String url = shadowOf((WebView) appView.getView()).getLastLoadedUrl();
        // The page URL is built on app.server, so the WebView loads from the local backend.
        assertEquals(ApiUrls.appPageUrl, url);
        assertTrue(url.startsWith(System.getProperty("app.server") + "/"));
        assertTrue(appView.getPluginManager().getPlugin("MyPlugin") instanceof MyPlugin);
    }

    @Test
    public void sessionServerHostsAndGuideCount() {
        exec("usersuccessfunction", SESSION);
        // usersuccessfunction keeps the session fields in CacheUtils, including the token under
        // the key token.
        assertEquals("tk", CacheUtils.getString(activity, "token"));
        String info = exec("getuserinformationfuntion", "[]");
        assertTrue(info.contains("\"tenantaccountid\":\"T100\"") && info.contains("\"token\":\"tk\""));
        exec("deleteuserinformation", "[]");
        assertFalse(exec("getuserinformationfuntion", "[]").contains("T100"));
        String env = exec("getserverconnectenv", "[]");
        // Host strings are compared through JSONObject.quote because they sit escaped inside the
        // JSON answer.
        assertTrue(env.contains(org.json.JSONObject.quote(ApiUrls.HTML_HOST))
                && env.contains(org.json.JSONObject.quote(ApiUrls.HTML_APP_HOST)));
        // Two calls give 0 and then 1, so each call advances the count by one.
        assertTrue(exec("getguidescreen", "[]").endsWith("getguidescreen n0"));
        assertTrue(exec("getguidescreen", "[]").endsWith("getguidescreen n1"));
    }

    @Test
    public void loginByCodeAndByPassword() throws Exception {
        // A wrong password is answered with the toast 密码错误. awaitToast polls for it because the
        // answer is asynchronous.
        exec("userloginaccountpwd", "[{\"account\":\"13800000001\",\"pwd\":\"bad\"}]");
        TestSupport.awaitToast("密码错误");
        exec("userloginfunction", "[{\"sjhm\":\"13800000001\",\"yzm\":\"1234\"}]");
        assertOpens(MainActivity.class, TestSupport.awaitStarted(activity));
        // A verification-code login for the seed phone stores userType "2" and stores the phone
        // under KEY_LOGIN_PHONE.
        assertEquals("2", CacheUtils.getString(activity, "userType"));
        assertEquals("13800000001", CacheUtils.getString(activity, AppConstants.KEY_LOGIN_PHONE));
        // A password login with a different seed account replaces the stored phone.
        exec("userloginaccountpwd", "[{\"account\":\"13800000003\",\"pwd\":\"123456\"}]");
        assertOpens(MainActivity.class, TestSupport.awaitStarted(activity));
        assertEquals("13800000003", CacheUtils.getString(activity, AppConstants.KEY_LOGIN_PHONE));
    }

    @Test
    public void registerThenLoginOrAlreadyRegistered() throws Exception {
        // Registering an unknown phone logs it in at once and opens MainActivity.
        exec("userregisterfunction", "[{\"sjhm\":\"13900000009\",\"yzm\":\"0000\",\"communityid\":\"210100\"}]");
        assertOpens(MainActivity.class, TestSupport.awaitStarted(activity));
        assertEquals("13900000009", CacheUtils.getString(activity, AppConstants.KEY_LOGIN_PHONE));
        exec("userloginaccountpwd", "[{\"account\":\"13900000009\",\"pwd\":\"123456\"}]");
        TestSupport.awaitToast("密码错误"); // no password shared by every account
        // A phone the backend already knows is refused with a toast instead of being registered.
        exec("userregisterfunction", "[{\"sjhm\":\"13800000002\",\"yzm\":\"5678\",\"communityid\":\"210100\"}]");
        TestSupport.awaitToast("该手机号已注册");
    }

    @Test
    public void scanReturnsTextAndFaceAnswersNotVerified() throws Exception {
        exec("usersweepcodefunction", "[]");
        // The scanner is started for a result with the SCAN action. Feeding back a result_string
        // makes the plugin answer with that text as a string (s).
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("plugins.barcodescanner.SCAN", scan.getAction());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_string", "QR-BIN-001"));
        assertTrue(results().endsWith("usersweepcodefunction sQR-BIN-001"));

        exec("getuserfaceinformation", "[{\"hasface\":0}]");
        Intent face = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The face screen is resolved from the plugin's intent and run with a copy of that intent.
        // Its own result code and result intent are passed back, so the answer n1 for hasface 0
        // comes from that screen's behaviour.
        Activity faceScreen = Robolectric.buildActivity(Class.forName(activity.getPackageManager()
                .resolveActivity(face, 0).activityInfo.name).asSubclass(Activity.class), new Intent(face)).setup().get();
        shadowOf(activity).receiveResult(face, shadowOf(faceScreen).getResultCode(), shadowOf(faceScreen).getResultIntent());
        assertTrue(results().endsWith("getuserfaceinformation n1"));
    }

    @Test
    public void smsCallAndJsDialog() {
        exec("sendSMS", "[\"13800000001\"]");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000001", sms.getDataString());
        exec("sendSMS", "[\"not a number\"]");
        assertNull(shadowOf(activity).getNextStartedActivity());

        exec("makePhoneCall", "[\"10086\"]");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());

        exec("jsCallNative", "[\"hello\"]");
        // The answer appears only after the positive button is clicked. Idling the main looper
        // lets it reach the queue before results() reads it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(results().endsWith("jsCallNative s确定按钮回复: 收到了，谢谢!"));
    }

    @Test
    public void locationPeripheralServicesAndMapNavigation() throws Exception {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The provider state is the only thing that changes between the two calls, so it alone
        // decides whether the service screen opens.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        exec("openperipheralservices", "[]");
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        exec("openperipheralservices", "[]");
        assertOpens(CircumServiceSassActivity.class, shadowOf(activity).getNextStartedActivity());

        exec("getLatitudeAndLongitude", "[]");
        // The extra call clears the results buffer. The later location answer is still found
        // because results() keeps appending whatever arrives afterwards.
        exec("getguidescreen", "[]"); // another call before the fix arrives
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.8);
        fix.setLongitude(123.4);
        fix.setTime(System.currentTimeMillis());
        // The fix goes through the shadowed LocationManager, and the pending
        // getLatitudeAndLongitude call answers only after it arrives.
        shadowOf(lm).simulateLocation(fix);
        TestSupport.await(() -> results().contains("getLatitudeAndLongitude {\"latitude\":41.8"));
        // The answer also carries an address object, which is checked only for presence.
        assertTrue(results(), results().contains("\"longitude\":123.4") && results().contains("\"address\":{"));

        // The target holds the destination name, coordinates and address, plus the current
        // position as nowlat and nowlng.
        String target = "[{\"name\":\"站\",\"latitude\":41.8,\"longitude\":123.4,\"address\":\"站\",\"nowlat\":41.7,\"nowlng\":123.3}]";
        exec("getmapnavigation", target);
        clickAmap();
        // Without the com.autonavi.minimap package installed, choosing that entry in the sheet
        // only shows a toast.
        TestSupport.awaitToast("请先下载高德地图");
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(activity.getPackageManager()).installPackage(amap);
        exec("getmapnavigation", target);
        clickAmap();
        Intent nav = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // dlat must equal the target latitude passed through MyPlugin.bd09ToGcj02. This means the
        // destination is converted from BD-09 to GCJ-02 before the intent is built.
        assertTrue(nav.getDataString().contains("&dlat=" + MyPlugin.bd09ToGcj02(new com.baidu.mapapi.model.LatLng(41.8, 123.4)).latitude));
    }

    /** Clicks item 1 (高德地图) in the action sheet (its content: title, list, cancel). */
    private void clickAmap() {
        // The dialog's content view holds the sheet as its first child, and the sheet holds title,
        // list and cancel in that order. A change to that layout shifts these indexes.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) sheet.getChildAt(1);
        // performItemClick takes the row view, position 1 and id 1, the same values a tap on the
        // second row passes to the list's listener.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
    }

    @Test
    public void imageCompressedAndUploaded() throws Exception {
        // The PNG is written to the cache dir so the pick result can point at it with a file URI.
        File png = new File(activity.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        exec("getimgfile", "[{\"getimgtype\":1}]");
        // getimgtype 1 hides the camera item through DialogUtils.setViewGone and leaves
        // item_image, which starts an ACTION_PICK for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_image).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // As with location, the intervening call clears the buffer, and the upload answer must
        // still arrive under the getimgfile callback id.
        exec("getguidescreen", "[]"); // another call before the upload answers
        TestSupport.await(() -> results().contains("getimgfile {\"fileName\""));
        assertTrue(results(), results().contains("h_imageUpload"));
    }

    @Test
    public void inviteImageSavedAndInviteAnswered() throws Exception {
        exec("invitefriendsimg", "[\"data:image/png;base64," + PNG + "\"]");
        // The base64 part of the data URL is decoded and saved byte for byte as ercode.png in
        // external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "ercode.png");
        assertArrayEquals(Base64.decode(PNG, Base64.DEFAULT), Files.readAllBytes(saved.toPath()));
        exec("invitefriends", "[{\"mShareTitle\":\"t\",\"mShareURL\":\"http://x/\",\"mShareIMG\":\"http://x/i.png\"}]");
        // Cancelling the share dialog is enough to produce the cancel toast; no share target is
        // chosen.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeLinksOpenDuiBa() throws Exception {
        // The session is stored first because the store links are requested with its token.
        exec("usersuccessfunction", SESSION);
        String server = System.getProperty("app.server");
        exec("jumptothirdparty", "[{\"type\":\"store\"}]");
        Intent store = TestSupport.awaitStarted(activity);
        assertOpens(DuiBaActivity.class, store);
        // DuiBaActivity receives the link in the duiba_url extra, served by the local backend
        // under /duiba/store.
        assertTrue(store.getStringExtra("duiba_url").startsWith(server + "/duiba/store"));
        exec("jumptothirdparty", "[{\"type\":\"freestore\",\"signruleid\":\"R1\"}]");
        assertTrue(TestSupport.awaitStarted(activity).getStringExtra("duiba_url").startsWith(server + "/duiba/free"));
        // openadurl passes the given URL through unchanged.
        exec("openadurl", "[{\"url\":\"" + server + "/duiba/ad\"}]");
        Intent ad = TestSupport.awaitStarted(activity);
        assertEquals(server + "/duiba/ad", ad.getStringExtra("duiba_url"));
        exec("jumptothirdparty", "[{\"type\":\"other\"}]");
        // An unknown type is refused right away, so the toast is read without waiting.
        assertEquals("类型错误", ShadowToast.getTextOfLatestToast());
    }
}
