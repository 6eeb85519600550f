/*
 * Robolectric tests of MineFragment inside MainActivity. openMine logs in with a phone, switches
 * to the mine tab and settles every request. click presses a view, settles and returns the next
 * started intent or null. backWithResult builds the started screen, reads its content, presses
 * back and hands that result to MainActivity. The profile, roles, groups and cached owner id
 * depend on which seeded phone logs in. The tests cover every path that reloads the profile, the
 * entry buttons, the QR dialog and the share flow.
 */
package lanranor.com.shenyanglyclassify.mine.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.TestSupport;
import lanranor.com.shenyanglyclassify.app.ForgotPasswordActivity;
import lanranor.com.shenyanglyclassify.app.MainActivity;
import lanranor.com.shenyanglyclassify.constant.AppConstants;
import lanranor.com.shenyanglyclassify.home.activity.ClassifyGroupActivity;
import lanranor.com.shenyanglyclassify.home.activity.GetBagRecordActivity;
import lanranor.com.shenyanglyclassify.home.activity.MyPublishActivity;
import lanranor.com.shenyanglyclassify.home.activity.PointsRankingActivity;
import lanranor.com.shenyanglyclassify.home.activity.RelationBindActivity;
import lanranor.com.shenyanglyclassify.home.activity.ScoreTaskActivity;
import lanranor.com.shenyanglyclassify.home.dialog.ShareDialog;
import lanranor.com.shenyanglyclassify.mine.activity.MineMerchantBindActivity;
import lanranor.com.shenyanglyclassify.mine.activity.UserSettingActivity;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;

import static lanranor.com.shenyanglyclassify.TestSupport.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public final TestSupport rule = new TestSupport();
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause and resume the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Logs in, opens MainActivity's mine tab and waits until every request has been answered. */
    private MineFragment openMine(String phone) throws Exception {
        TestSupport.login(ctx, phone);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((RadioGroup) main.findViewById(R.id.rg_main)).check(R.id.rb_mine);
        // Waits until every request the tab fired has been answered, so the fields below are
        // final.
        TestSupport.settle();
        // The tab's fragment is found by type among the manager's fragments. If no MineFragment is
        // there, the test fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    private Intent click(int id) throws Exception {
        main.findViewById(id).performClick();
        TestSupport.settle();
        // Null when the click started nothing, which errorCodeShowsItsMsg relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Starts the screen from the intent, presses its back button, hands its result to MainActivity. */
    private String backWithResult(Intent intent, Class<? extends Activity> screen, int result) throws Exception {
        // Each opened screen shows its received extra in plain_content, which is returned so tests
        // can check what was passed.
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        String content = ((TextView) a.findViewById(R.id.plain_content)).getText().toString();
        a.findViewById(R.id.plain_back).performClick();
        assertEquals(result, shadowOf(a).getResultCode());
        // The result goes to MainActivity with null data, as a back press gives.
        shadowOf(main).receiveResult(intent, result, null);
        return content;
    }

    @Test
    public void profileBindsNameRolesGroupsOwnerAndReloadsOnResultsAndResume() throws Exception {
        MineFragment f = openMine("13800000001");
        // The fragment's root is its loading page, visible once loading is done.
        assertEquals(View.VISIBLE, f.getView().getVisibility()); // the LoadingPage
        assertTrue(f.mineAccount.isShown());
        assertEquals("张三", f.mineAccount.getText().toString());
        // The user's roles are joined with "|".
        assertEquals("绿色用户|项目用户|收银员", f.mineProjectUser.getText().toString());
        assertEquals(2, f.mineRcy.getAdapter().getItemCount());
        // The profile's owner id is cached on load.
        assertEquals("C3001", CacheUtils.getString(ctx, "owner_id"));

        // Each block blanks the name, triggers one reload path and waits for the name to come
        // back, proving that path reloads. Here the settings screen returns 18.
        f.mineAccount.setText("");
        assertEquals("张三", backWithResult(click(R.id.mine_person_LL), UserSettingActivity.class, 18));
        TestSupport.await(() -> "张三".equals(f.mineAccount.getText().toString()));

        f.mineAccount.setText("");
        // The relation-bind screen returns 6, which also reloads the profile.
        assertEquals("mineConnBind", backWithResult(click(R.id.mine_conn_bind), RelationBindActivity.class, 6));
        TestSupport.await(() -> "张三".equals(f.mineAccount.getText().toString()));

        f.mineAccount.setText("");
        // Pausing and resuming reloads the profile.
        controller.pause().resume();
        TestSupport.await(() -> "张三".equals(f.mineAccount.getText().toString()));

        f.mineAccount.setText("");
        f.setUserVisibleHint(true); // as a pager does: the shown page loads again
        TestSupport.await(() -> "张三".equals(f.mineAccount.getText().toString()));
        // A new fragment, not yet created and with no views, must accept a false hint without
        // failing.
        new MineFragment().setUserVisibleHint(false); // a pager's new page, before onCreate
    }

    @Test
    public void userWithoutNameOrRolesShowsDefaults() throws Exception {
        MineFragment f = openMine("13800000002");
        // With no name or roles, the default name and only the base role are shown. No groups are
        // listed, and an empty owner id is cached.
        assertEquals("环保人士", f.mineAccount.getText().toString());
        assertEquals("绿色用户", f.mineProjectUser.getText().toString());
        assertEquals(0, f.mineRcy.getAdapter().getItemCount());
        assertEquals("", CacheUtils.getString(ctx, "owner_id"));
    }

    @Test
    public void errorCodeShowsItsMsg() throws Exception {
        MineFragment f = openMine("13800000009");
        // Cleared so that only the toast from the reload below is checked.
        ShadowToast.reset();
        // Request 5 with result 6 reloads just the profile. This phone's profile answers with an
        // error code, whose message is toasted.
        f.onActivityResult(5, 6, null); // the profile alone loads again
        TestSupport.settle();
        assertTrue(ShadowToast.showedToast("用户不存在"));
        assertEquals("", f.mineAccount.getText().toString());
        shadowOf(main).clearNextStartedActivities();
        // With no profile loaded, the profile entry opens nothing.
        assertEquals(null, click(R.id.mine_person_LL)); // no profile to open
        click(R.id.mine_scan_iv);
        // The QR dialog needs only the cached login phone, so it still opens.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void eachEntryOpensItsScreenWithItsExtras() throws Exception {
        openMine("13800000001");
        // Each row gives the view id, the screen it must open, and the text that must appear as
        // that screen's title or content. A null text checks only the screen. The tasks entry gets
        // both group names, each followed by a newline.
        Object[][] entries = {
                {R.id.points_ranking, PointsRankingActivity.class, "积分排行"},
                {R.id.tv_get_bag_record, GetBagRecordActivity.class, "领取记录"},
                {R.id.mine_integral_group, ClassifyGroupActivity.class, null},
                {R.id.mine_merchant_bind, MineMerchantBindActivity.class, "mineMerChantBind"},
                {R.id.tv_update_pwd, ForgotPasswordActivity.class, "24"},
                {R.id.tv_my_publish, MyPublishActivity.class, "我的发布"},
                {R.id.tv_task, ScoreTaskActivity.class, "一区一号\n二区二号\n"},
        };
        for (Object[] e : entries) {
            Intent intent = click((Integer) e[0]);
            assertOpens((Class<?>) e[1], intent);
            if (e[2] == null) {
                continue;
            }
            // The table holds plain Objects, so the class is cast back to an Activity subclass.
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) e[1], intent).setup().get();
            String title = ((TextView) a.findViewById(R.id.plain_title)).getText().toString();
            String content = ((TextView) a.findViewById(R.id.plain_content)).getText().toString();
            assertTrue(e[2] + " in " + title + "/" + content, title.equals(e[2]) || content.equals(e[2]));
        }
    }

    @Test
    public void qrDialogEncodesTheLoginPhoneAndNoPhoneShowsSnackbar() throws Exception {
        openMine("13800000001");
        click(R.id.mine_scan_iv);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ImageView qr = dialog.findViewById(R.id.dialog_scan);
        // The QR image's pixels are decoded with ZXing to prove it encodes the login phone.
        Bitmap bm = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = bm.getWidth();
        int h = bm.getHeight();
        int[] pixels = new int[w * h];
        bm.getPixels(pixels, 0, w, 0, 0, w, h);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("13800000001", text);
        dialog.dismiss();

        // With an empty login phone, a snackbar shows instead of the QR dialog.
        CacheUtils.putString(ctx, AppConstants.KEY_LOGIN_PHONE, "");
        click(R.id.mine_scan_iv);
        // The snackbar is found in the window by its text view id.
        TextView snack = main.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertNotNull(snack);
        assertEquals("帐户不存在!", snack.getText().toString());
    }

    @Test
    public void shareWithGroupsAsksForTheRewardAccount() throws Exception {
        openMine("13800000001");
        click(R.id.tv_share_good_clazz);
        // With groups, sharing shows a ShareDialog fragment and first asks which group's account
        // gets the reward.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ShareDialog") instanceof ShareDialog);
        AlertDialog owners = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("选择分享奖励账户", shadowOf(owners).getTitle().toString());
        assertEquals("二区二号", shadowOf(owners).getItems()[1].toString());
        // Picking the second group caches its owner id C3002, and the share-target chooser
        // follows.
        shadowOf(owners).clickOnItem(1);
        assertEquals("C3002", CacheUtils.getString(ctx, "key_yiqu_owner_id"));
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void shareWithoutGroupsCachesTheGreenAccountAndShares() throws Exception {
        openMine("13800000002");
        click(R.id.tv_share_good_clazz);
        // With no groups, the user's own account id G1002 is cached at once and the share chooser
        // opens directly.
        assertEquals("G1002", CacheUtils.getString(ctx, "key_yiqu_owner_id"));
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
