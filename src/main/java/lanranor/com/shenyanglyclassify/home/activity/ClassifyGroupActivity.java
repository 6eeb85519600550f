/*
 * Lists the logged-in user's groups and opens a group's details on tap. loadGroupList asks the
 * server with the cached login phone. On success the group beans go into groupList and one text
 * row per group into listAdapter, so a row's position is also its index in groupList. A tap hands
 * that group's citizenId, hostName and role to GroupInfoActivity. onDestroy cancels requests by
 * the activity tag.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.api.ApiUrls;
import lanranor.com.shenyanglyclassify.app.bean.UserInfoJson;
import lanranor.com.shenyanglyclassify.base.BaseActivity;
import lanranor.com.shenyanglyclassify.constant.AppConstants;
import lanranor.com.shenyanglyclassify.home.bean.MyGroupListBean;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;
import lanranor.com.shenyanglyclassify.utlis.OkhttpUtilis;
import lanranor.com.shenyanglyclassify.utlis.StatusBarUtil;

/**
 * 我的群组界面：列出用户所在的群组，点击一个群组打开群组信息
 */
public class ClassifyGroupActivity extends BaseActivity {
    /**
     * Starts empty, so no row can be tapped before the first successful load. It must be replaced
     * together with the adapter rows to keep positions matching.
     */
    private List<MyGroupListBean.DataBean.GroupListBean> groupList = new ArrayList<>();
    private ArrayAdapter<String> listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_group);
        StatusBarUtil.StatusBarLightMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText("我的群组");
        // Calls onBackPressed so the button and the Back key end the screen the same way.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ListView listView = (ListView) findViewById(R.id.group_list);
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyGroupListBean.DataBean.GroupListBean group = groupList.get(position);
                Intent intent = new Intent(ClassifyGroupActivity.this, GroupInfoActivity.class);
                intent.putExtra("citizenId", group.getCitizenId());
                intent.putExtra("hostName", group.getHostName());
                intent.putExtra("role", group.getRole());
                startActivity(intent);
                // Must follow startActivity directly to replace the default transition.
                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
            }
        });
        loadGroupList();
    }

    //加载群组列表
    private void loadGroupList() {
        UserInfoJson userInfoJson = new UserInfoJson();
        userInfoJson.setSystemType("getGroupList");
        // The phone comes from the cache under the login-phone key; it decides whose groups are
        // returned.
        userInfoJson.setTelNo(CacheUtils.getStringPhone(this, AppConstants.KEY_LOGIN_PHONE));
        final Gson gson = new Gson();
        OkhttpUtilis okUtils = new OkhttpUtilis();
        okUtils.getOkhttp(ApiUrls.GROUP_LIST_URL, this, gson.toJson(userInfoJson));
        okUtils.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                MyGroupListBean listBean = gson.fromJson(response, MyGroupListBean.class);
                // All three checks must pass. A code of 1 with no data or no list still falls to
                // the toast, and the rows already shown stay as they were.
                if (listBean.getCode() == 1 && listBean.getData() != null
                        && listBean.getData().getGroupList() != null) {
                    groupList = listBean.getData().getGroupList();
                    listAdapter.clear();
                    for (MyGroupListBean.DataBean.GroupListBean group : groupList) {
                        // Each row reads hostName（role）: a group A with role B shows as A（B）.
                        listAdapter.add(group.getHostName() + "（" + group.getRole() + "）");
                    }
                } else {
                    Toast.makeText(ClassifyGroupActivity.this, listBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tag is the activity itself, the same object handed to getOkhttp in loadGroupList.
        OkhttpUtilis.cancelTag(this);
    }
}
