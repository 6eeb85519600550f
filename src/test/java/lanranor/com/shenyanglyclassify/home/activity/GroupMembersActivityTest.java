/*
 * Robolectric tests of GroupMembersActivity, reached the way a user would get there. open() starts
 * ClassifyGroupActivity, clicks a group and builds GroupInfoActivity from the intent it started.
 * It then presses the members button and builds GroupMembersActivity from that intent. open()
 * fills info, members, list and toMembers, which the helpers and tests then share, so it must run
 * first. The only exception is the unknown-group test, which builds the activity from hand-made
 * extras. Rows are read by binding a fresh holder, and search goes through the search view's text
 * box and IME action.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupMembersActivityTest {
    @Rule
    public final TestSupport rule = new TestSupport();
    private GroupInfoActivity info;
    private GroupMembersActivity members;
    private RecyclerView list;
    private Intent toMembers;

    @Before
    public void setUp() {
        // Every test runs as a logged-in user, since the group screens load that user's groups.
        TestSupport.login(RuntimeEnvironment.getApplication(), "13800000001");
    }

    /** As the mine tab: ClassifyGroupActivity -> group hostName -> GroupInfoActivity -> members (count rows). */
    private void open(String hostName, int count) throws Exception {
        ClassifyGroupActivity classify = Robolectric.buildActivity(ClassifyGroupActivity.class).setup().get();
        ListView groups = classify.findViewById(R.id.group_list);
        // The backend holds two groups for this user. The loop clicks the one whose label starts
        // with hostName. If none matches, nothing is started and the next line fails.
        TestSupport.await(() -> groups.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            if (groups.getAdapter().getItem(i).toString().startsWith(hostName)) {
                groups.performItemClick(null, i, i);
            }
        }
        Intent toInfo = shadowOf(classify).getNextStartedActivityForResult().intent;
        info = Robolectric.buildActivity(GroupInfoActivity.class, toInfo).setup().get();
        // Waits until the group info has loaded before pressing the members button.
        TestSupport.await(() -> text(info, R.id.group_member_count).startsWith("成员"));
        info.findViewById(R.id.group_members_btn).performClick();
        toMembers = shadowOf(info).getNextStartedActivityForResult().intent;
        members = Robolectric.buildActivity(GroupMembersActivity.class, toMembers).setup().get();
        list = members.findViewById(R.id.grou_members_rcy);
        TestSupport.await(() -> list.getAdapter().getItemCount() == count);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String rowName(int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding a fresh holder reads any position, whether or not that row is laid out. The name
        // is the first child of the row view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return ((TextView) ((ViewGroup) holder.itemView).getChildAt(0)).getText().toString();
    }

    private void click(int id) {
        members.findViewById(id).performClick();
        // Runs the work the click posted to the main thread before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(String query) {
        click(R.id.search_ll);
        View searchView = members.findViewById(R.id.search_view);
        // The text box is the first child of the search view's first child, so it depends on that
        // layout.
        EditText box = (EditText) ((ViewGroup) ((ViewGroup) searchView).getChildAt(0)).getChildAt(0);
        box.setText(query);
        // Counts are asserted right after the search action with no wait, so the filter runs at
        // once on the loaded rows.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x stays at 50; only y changes between events, giving a vertical drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
    }

    @Test
    public void listsMembersAndPullReloads() throws Exception {
        open("一区一号", 2);
        assertEquals("张三", rowName(0));
        assertEquals("李四", rowName(1));
        // A downward drag from 10 to 400 triggers a reload. The list is emptied first, then
        // refilled with the same two rows.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 300);
        touch(MotionEvent.ACTION_UP, 400);
        assertEquals(0, list.getAdapter().getItemCount());
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void searchByExactNameOrPhone() throws Exception {
        open("一区一号", 2);
        // A search matches a member by exact name, and also by exact phone.
        search("李四");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李四", rowName(0));
        search("13800000003");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("李四", rowName(0));

        click(R.id.search_ll);
        // With the search open, back closes it, shows the search entry again and leaves the
        // activity running.
        members.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(members.isFinishing()); // back closes the search first
        assertEquals(View.VISIBLE, members.findViewById(R.id.search_ll).getVisibility());
    }

    @Test
    public void unknownGroupShowsItsMsgAndSearchFindsNothing() throws Exception {
        // Extras passed directly, with a group id the backend does not know, so the server's error
        // message is toasted.
        members = Robolectric.buildActivity(GroupMembersActivity.class, new Intent().putExtra("citizenId", "C9999")
                .putExtra("merberRole", "管理员")).setup().get();
        list = members.findViewById(R.id.grou_members_rcy);
        TestSupport.awaitToast("分组不存在");
        search("李四");
        // Searching an empty list finds no rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void managerAddsScannedMemberAndBackReturns8() throws Exception {
        open("一区一号", 2);
        // In this group the user is a manager, so the add button shows.
        assertEquals(View.VISIBLE, members.findViewById(R.id.iv_right).getVisibility());
        click(R.id.iv_right);
        TestSupport.grant(members, 2); // camera and storage
        ShadowActivity.IntentForResult scan = shadowOf(members).getNextStartedActivityForResult();
        TestSupport.assertOpens(CaptureGroupActivity.class, scan.intent);
        // The scanner is started for request code 1.
        assertEquals(1, scan.requestCode);
        shadowOf(members).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "13800000002"));
        TestSupport.await(() -> list.getAdapter().getItemCount() == 3);

        click(R.id.back);
        // Back returns result code 8. Passing it to the group info screen makes it reload, and its
        // member count then reads three.
        assertEquals(8, shadowOf(members).getResultCode());
        shadowOf(info).receiveResult(toMembers, 8, shadowOf(members).getResultIntent());
        TestSupport.await(() -> text(info, R.id.group_member_count).equals("成员 3 人"));
    }

    @Test
    public void memberRoleHidesAddButton() throws Exception {
        open("二区二号", 1);
        // In this group the user is a plain member, so the add button is gone.
        assertEquals(View.GONE, members.findViewById(R.id.iv_right).getVisibility());
    }
}
