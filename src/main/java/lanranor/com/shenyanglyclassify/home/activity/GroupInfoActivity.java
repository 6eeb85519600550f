/*
 * Shows one group's name and the user's role from the intent, then asks the server for the member
 * list and shows only its size. The members button opens GroupMembersActivity for a result,
 * passing the same citizenId and role. When that screen returns GroupMembersActivity.resultCode,
 * the count is fetched again. onDestroy cancels requests by the activity tag.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.api.ApiUrls;
import lanranor.com.shenyanglyclassify.base.BaseActivity;
import lanranor.com.shenyanglyclassify.home.bean.GroupMembersBean;
import lanranor.com.shenyanglyclassify.home.bean.GroupMembersJson;
import lanranor.com.shenyanglyclassify.utlis.OkhttpUtilis;
import lanranor.com.shenyanglyclassify.utlis.StatusBarUtil;

/**
 * 群组信息界面：群组名称、用户的角色、成员人数，以及进入群组成员界面的按钮
 */
public class GroupInfoActivity extends BaseActivity {
    /**
     * Request code that lets onActivityResult pick out the return from the members screen.
     */
    private static final int REQUEST_MEMBERS = 7;
    /**
     * Group id from the intent, used both in the count request and in the extras for the members
     * screen.
     */
    private String citizenId;
    private String role;
    private TextView memberCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        StatusBarUtil.StatusBarLightMode(this);
        Intent intent = getIntent();
        citizenId = intent.getStringExtra("citizenId");
        role = intent.getStringExtra("role");
        ((TextView) findViewById(R.id.tv_title)).setText("群组信息");
        ((TextView) findViewById(R.id.group_host_name)).setText(intent.getStringExtra("hostName"));
        ((TextView) findViewById(R.id.group_role)).setText(role);
        // Kept as a field because the count arrives later, in the response callback.
        memberCount = (TextView) findViewById(R.id.group_member_count);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.group_members_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent members = new Intent(GroupInfoActivity.this, GroupMembersActivity.class);
                members.putExtra("citizenId", citizenId);
                // The key is spelled "merberRole", as GroupMembersActivity reads it.
                members.putExtra("merberRole", role);
                startActivityForResult(members, REQUEST_MEMBERS);
                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
            }
        });
        loadMemberCount();
    }

    //加载成员人数
    private void loadMemberCount() {
        GroupMembersJson groupMembersJson = new GroupMembersJson();
        groupMembersJson.setSystemType("getGroupMemberList");
        groupMembersJson.setCitizenId(citizenId);
        final Gson gson = new Gson();
        OkhttpUtilis okUtils = new OkhttpUtilis();
        okUtils.getOkhttp(ApiUrls.GROUP_MEMBER_LIST, this, gson.toJson(groupMembersJson));
        okUtils.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                GroupMembersBean membersBean = gson.fromJson(response, GroupMembersBean.class);
                if (membersBean.getCode() == 1) {
                    // The count is the size of data, and null data counts as 0: three entries show
                    // 成员 3 人.
                    int count = membersBean.getData() != null ? membersBean.getData().size() : 0;
                    memberCount.setText("成员 " + count + " 人");
                } else {
                    // On any other code the server's msg is shown, and the count text keeps its
                    // previous value.
                    Toast.makeText(GroupInfoActivity.this, membersBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GroupMembersActivity returns 8 on back; members may have been added meanwhile.
        if (requestCode == REQUEST_MEMBERS && resultCode == GroupMembersActivity.resultCode) {
            // Other result codes, a cancelled return included, leave the count as it was.
            loadMemberCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same tag as the one given to getOkhttp in loadMemberCount.
        OkhttpUtilis.cancelTag(this);
    }
}
