/*
 * Shows a group's members in a pull-to-refresh list, lets roles other than "成员" add someone by
 * scanning a QR code, and offers exact-match search by user name or phone. onCreate reads
 * citizenId and the role from the intent and binds the views. It then builds the list and its
 * refresh listener before the first fetch, because the fetch callback writes into that adapter.
 * Each successful fetch stores the list in members and rebuilds the suggestions array that the
 * search view later uses. A scan result arriving in onActivityResult is posted to the add-member
 * endpoint, and a success reply triggers a fresh fetch; leaving the screen sets result 8 before
 * finishing.
 */
package lanranor.com.shenyanglyclassify.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.app.MyApplication;
import lanranor.com.shenyanglyclassify.app.bean.LoginBean;
import lanranor.com.shenyanglyclassify.api.ApiUrls;
import lanranor.com.shenyanglyclassify.base.BaseActivity;
import lanranor.com.shenyanglyclassify.home.adapter.GroupMembersAdapter;
import lanranor.com.shenyanglyclassify.home.bean.AddMemberJson;
import lanranor.com.shenyanglyclassify.home.bean.GroupMembersBean;
import lanranor.com.shenyanglyclassify.home.bean.GroupMembersJson;
import lanranor.com.shenyanglyclassify.utlis.OkhttpUtilis;
import lanranor.com.shenyanglyclassify.utlis.StatusBarUtil;

/**
 * 群组成员界面
 */
public class GroupMembersActivity extends BaseActivity {


    @Bind(R.id.back)
    ImageView toolbarBack;
    @Bind(R.id.tv_title)
    TextView toolbarTitle;
    @Bind(R.id.iv_right)
    ImageView toolbarRigthAdd;
    @Bind(R.id.grou_members_rcy)
    LRecyclerView grouMembersRcy;
    @Bind(R.id.group_members_search)
    TextView groupMembersSearch;
    @Bind(R.id.search_ll)
    LinearLayout searchLl;
    @Bind(R.id.search_view)
    MaterialSearchView searchView;
    /**
     * Holds the member rows; it is created in initViews and wrapped by recyclerAdapter, which is
     * what the list view uses, so data goes to adapter and change notifications go to
     * recyclerAdapter.
     */
    private GroupMembersAdapter adapter;
    //创建一个头部和尾部的LRecyclerView的适配器对象
    private LRecyclerViewAdapter recyclerAdapter;
    /**
     * Result of the latest code-1 fetch, read by buildSuggestions and the search submit handler;
     * it stays null until a code-1 response assigns it.
     */
    private List<GroupMembersBean.DataBean> members;
    /**
     * Names and phone numbers offered as search suggestions, each added once; null until a fetch
     * returns a non-empty list.
     */
    private String suggestions[];
    /**
     * Identifies the group in both the list request and the add-member request; taken from the
     * launching intent.
     */
    private String citizenId;
    /**
     * Role string from the intent; it decides whether the add button shows and is also handed to
     * GroupMembersAdapter.
     */
    private String memberRole;
    //传递数据标志
    public static int resultCode = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_group_members);
        //设置状态栏文字颜色和图标为深色
        StatusBarUtil.StatusBarLightMode(this);
        //注册当前的activity
        MyApplication.getInstance().registerActivity(this);
        //绑定ButterKnife
        ButterKnife.bind(this);
        // Must run before initViews, which reads memberRole, and before loadMembers, which sends
        // citizenId.
        readIntentExtras();
        //初始化控件
        initViews();
        //加载群组成员数据
        loadMembers();
    }



    private void readIntentExtras() {
        //从上一个activity获取传递数据
        Intent intent=getIntent();
        citizenId = intent.getStringExtra("citizenId");
        // The key "merberRole" must match the one the launching screen puts in the intent.
        memberRole = intent.getStringExtra("merberRole");
    }

    /**
     * Fetches the members of citizenId. On code 1 it replaces members and ends the
     * pull-to-refresh. Any other code shows the server message and also ends the pull-to-refresh.
     */
    private void loadMembers() {
        //声明一个请求参数对象
        GroupMembersJson groupMembersJson = new GroupMembersJson();
        groupMembersJson.setSystemType("getGroupMemberList");
        groupMembersJson.setCitizenId(citizenId);
        //转化成json
        Gson gson = new Gson();
        String paramsJson = gson.toJson(groupMembersJson, GroupMembersJson.class);
        OkhttpUtilis okUtils = new OkhttpUtilis();
        okUtils.getOkhttp(ApiUrls.GROUP_MEMBER_LIST, this, paramsJson);
        // This callback handles every fetch, whether started from onCreate, a pull-to-refresh or a
        // successful add.
        okUtils.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                // The body is parsed as the member-list JSON, and its code field selects the
                // branch below.
                GroupMembersBean membersBean = gson.fromJson(
                        response, GroupMembersBean.class);
                if (membersBean.getCode() == 1) {
                    members = membersBean.getData();
                    // refreshComplete gets the item count, or 0 when data is null, so the
                    // pull-to-refresh state ends even for an empty group.
                    grouMembersRcy.refreshComplete(members != null ? members.size() : 0);
                    // A null or empty list leaves the adapter untouched, so after a
                    // pull-to-refresh, which already cleared it, the list shows empty while the
                    // old suggestions array stays.
                    if (members != null && members.size() > 0) {
                        adapter.setDataList(members);
                        buildSuggestions(members);
                    }
                } else {
                    grouMembersRcy.refreshComplete(0);
                    Toast.makeText(GroupMembersActivity.this, membersBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    //挑選智能搜索的数据
    private void buildSuggestions(List<GroupMembersBean.DataBean> data) {
        // Walks members and collects each user name and phone number once, using sb as a
        // comma-separated record of what was already added. Example: members [(Li, 138), (Wang,
        // 139), (Li, 138)] gives [Li, 138, Wang, 139], because index 0 is seeded without checks
        // and later values already in sb are skipped. Entries after index 0 count only when both
        // fields are non-empty.
        List<String> searchDataList = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < members.size(); i++) {
            if (i == 0) {
                sb.append(members.get(0).getUserName()).append(",").append(members.get(0).getMobilephone()).append(",");
                searchDataList.add(members.get(0).getUserName());
                searchDataList.add(members.get(0).getMobilephone());
            }
            if (!TextUtils.isEmpty(data.get(i).getUserName()) && !TextUtils.isEmpty(data.get(i).getMobilephone())) {
                // contains is a substring test on the whole record, so a value that occurs inside
                // an earlier one, such as 13 after 138, is not added.
                if (!sb.toString().contains(members.get(i).getUserName())) {
                    searchDataList.add(members.get(i).getUserName());
                    sb.append(members.get(i).getUserName()).append(",");
                }
                if (!sb.toString().contains(members.get(i).getMobilephone())) {
                    searchDataList.add(members.get(i).getMobilephone());
                    sb.append(members.get(i).getMobilephone()).append(",");
                }
            }
        }
        suggestions = searchDataList.toArray(new String[searchDataList.size()]);
    }

    private void initViews() {
        //显示返回按钮，设置头的标题
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("群组成员");
        // Only the exact role "成员" hides the add button; any other role string shows it.
        if (memberRole.equals("成员")) {
            toolbarRigthAdd.setVisibility(View.GONE);
        } else {
            toolbarRigthAdd.setVisibility(View.VISIBLE);
        }
        adapter = new GroupMembersAdapter(this, memberRole);
        //创建一个头部和尾部的LRecyclerView的适配器对象
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        //3.设置LRecyclerView的整体UI效果
        grouMembersRcy.setAdapter(recyclerAdapter);
        //设置布局管理器
        grouMembersRcy.setLayoutManager(new LinearLayoutManager(this));
        grouMembersRcy.setRefreshProgressStyle(23);
        grouMembersRcy.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        grouMembersRcy.setLoadingMoreProgressStyle(22);
        // A pull clears the rows and notifies the wrapping adapter before refetching, so stale
        // rows vanish at once; members keeps its old value until a code-1 reply replaces it.
        grouMembersRcy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.clear();
                recyclerAdapter.notifyDataSetChanged();
                loadMembers();
            }
        });
        //不需要上拉加载
        grouMembersRcy.setLoadMoreEnabled(false);
        grouMembersRcy.setHeaderViewColor(R.color.colorAccent, R.color.dark,
                android.R.color.white);
    }

    //设置按键的监听事件
    @OnClick({R.id.back, R.id.iv_right, R.id.search_ll})
    public void onViewClicked(View view) {
        // Handles the three views the binder wired; these ids must match the ones in
        // GroupMembersActivity$$ViewBinder.
        switch (view.getId()) {
            case R.id.back:
                goBack();
                break;
            case R.id.iv_right:
                checkPermissionAndScan(view);
                break;
            // setupSearch runs on every tap, so the suggestions come from the latest fetch; the
            // search row is then hidden and passed to setShowSearch.
            case R.id.search_ll:
                //智能搜索
                setupSearch();
                searchLl.setVisibility(View.GONE);
                searchView.setShowSearch(searchLl);
                break;
        }
    }

    //智能搜索
    private void setupSearch() {
        searchView.setVoiceSearch(false);
        searchView.setCursorDrawable(R.drawable.custom_cursor);
        searchView.setEllipsize(true);
        // Suggestions are set only from a non-empty array, so before the first non-empty fetch the
        // search view keeps whatever it already had.
        if (suggestions != null && suggestions.length > 0) {
            searchView.setSuggestions(suggestions);
        }
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            // Matching is exact on user name or phone number, not partial. Before any load has
            // produced members, nothing is searched.
            @Override
            public boolean onQueryTextSubmit(String query) {
                //按用户名或手机号筛选成员
                List<GroupMembersBean.DataBean> serchData = new ArrayList<>();
                for (int i = 0; members != null && i < members.size(); i++) {
                    String userName = members.get(i).getUserName();
                    String mobilephone = members.get(i).getMobilephone();
                    // Example: query 138 with members [(Li, 138), (Wang, 139)] leaves only Li's
                    // row in the adapter, while query 13 leaves the list empty.
                    if (query.equals(userName) || query.equals(mobilephone)) {
                        serchData.add(members.get(i));
                    }
                    if (serchData != null || serchData.size() > 0) {
                        adapter.setDataList(serchData);
                    } else {
                        adapter.clear();
                    }
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
            }
        });
    }

    //点击返回按钮，搜索框打开时先关闭搜索框
    @Override
    public void onBackPressed() {
        // Back closes an open search first; the list keeps whatever the last submit put in the
        // adapter.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    //判断权限是否可行
    private void checkPermissionAndScan(View view) {
        // Scanning starts only when hasPermissions reports both camera and storage granted;
        // otherwise both are requested with request code 2.
        String[] permissions = {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (hasPermissions(view, permissions)) {
            //打开扫描的界面
            onPermissionGranted();
        } else {
            requestPermissions(2, permissions);
        }
    }

    //权限已获取
    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        //打开扫描界面
        Intent intent = new Intent(this, CaptureGroupActivity.class);
        // Request code 1 is the case onActivityResult matches to read the scan result.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果请求码是相同的
        switch (requestCode) {
            case 1:
                // A missing intent or extras bundle is ignored without any message.
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text in result_string, which goes to
                // addMember; 2 shows the decode-failure toast; any other value does nothing.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    addMember(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    // 添加成员
    private void addMember(String qrCode) {
        // Posts citizenId with the scanned text; the reply is parsed as a LoginBean and only its
        // code and msg fields are used.
        AddMemberJson addMemberJson = new AddMemberJson();
        addMemberJson.setSystemType("addMember");
        addMemberJson.setCitizenId(citizenId);
        addMemberJson.setQrCode(qrCode);
        //转化成json
        Gson gson = new Gson();
        String json = gson.toJson(addMemberJson);
        OkhttpUtilis okUtils = new OkhttpUtilis();
        okUtils.postOkhttp(ApiUrls.ADD_MEMBER, this, json);
        okUtils.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                LoginBean loginBean = gson.fromJson(
                        response, LoginBean.class);
                Toast.makeText(GroupMembersActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                // Only code 1 refetches the list; the server message is shown either way.
                if (loginBean.getCode()==1){
                    loadMembers();
                }
            }
        });
    }

    //返回上一个界面
    private void goBack() {
        // The returned intent carries no extras, so the caller receives just the result code 8.
        Intent intent = new Intent(this, GroupInfoActivity.class);
        setResult(resultCode, intent);
        finish();
        //设置Activity的动画效果
        overridePendingTransition(R.anim.slide_left_in,
                R.anim.slide_rigth_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key first closes an open search view; otherwise it sends result 8 through
            // goBack before finishing.
            case KeyEvent.KEYCODE_BACK:
                if (searchView.isSearchOpen()) {
                    searchView.closeSearch();
                    return true;
                }
                //点击返回上一个页面
                goBack();
                break;
        }
        // Other keys, and the back key once goBack has run, fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
