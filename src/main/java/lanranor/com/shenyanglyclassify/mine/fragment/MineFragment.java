/*
 * Shows the signed-in user's profile page. The base loading fragment requests user info using
 * getRequestUrl and getRequestParams, and onDataLoaded parses the reply into userData and fills
 * the header, role line and horizontal group list. A second request in loadGroupList, sent on
 * every resume, fills groupList, which the task and share clicks read. onViewClicked routes each
 * tapped view to a screen or dialog; screens opened with request code 17 or 5 cause reloadData in
 * onActivityResult when they return result 18 or 6. The static AppConstants.needRefresh flag gates
 * the reload in onHiddenChanged and onResume.
 */
package lanranor.com.shenyanglyclassify.mine.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.api.ApiUrls;
import lanranor.com.shenyanglyclassify.app.ForgotPasswordActivity;
import lanranor.com.shenyanglyclassify.app.LoginActivity;
import lanranor.com.shenyanglyclassify.app.bean.UserInfoJson;
import lanranor.com.shenyanglyclassify.base.BaseFragmentLoading;
import lanranor.com.shenyanglyclassify.constant.AppConstants;
import lanranor.com.shenyanglyclassify.home.activity.ClassifyGroupActivity;
import lanranor.com.shenyanglyclassify.home.activity.GetBagRecordActivity;
import lanranor.com.shenyanglyclassify.home.activity.MyPublishActivity;
import lanranor.com.shenyanglyclassify.home.activity.PointsRankingActivity;
import lanranor.com.shenyanglyclassify.home.activity.RelationBindActivity;
import lanranor.com.shenyanglyclassify.home.activity.ScoreTaskActivity;
import lanranor.com.shenyanglyclassify.home.bean.MyGroupListBean;
import lanranor.com.shenyanglyclassify.home.dialog.ShareDialog;
import lanranor.com.shenyanglyclassify.mine.activity.MineMerchantBindActivity;
import lanranor.com.shenyanglyclassify.mine.activity.UserSettingActivity;
import lanranor.com.shenyanglyclassify.mine.adapter.GridViewAdapter;
import lanranor.com.shenyanglyclassify.mine.bean.UserInfo;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;
import lanranor.com.shenyanglyclassify.utlis.OkhttpUtilis;

public class MineFragment extends BaseFragmentLoading {

    private static final String TAG = "MineFragment";
    @Bind(R.id.mine_person_iv)
    ImageView minePersonIv;
    @Bind(R.id.mine_account)
    TextView mineAccount;
    @Bind(R.id.points_ranking)
    TextView pointsRanking;
    @Bind(R.id.mine_project_user)
    TextView mineProjectUser;
    @Bind(R.id.tv_get_bag_record)
    TextView mTvGetBagRecord;
    @Bind(R.id.mine_person_LL)
    LinearLayout minePersonLL;
    @Bind(R.id.mine_scan_iv)
    ImageView mineScanIv;
    @Bind(R.id.mine_rcy)
    RecyclerView mineRcy;
    @Bind(R.id.mine_integral_group)
    TextView mineIntegralGroup;
    @Bind(R.id.mine_conn_bind)
    TextView mineConnBind;
    @Bind(R.id.mine_merchant_bind)
    TextView mineMerchantBind;
    @Bind(R.id.tv_my_publish)
    TextView mTvMyPublish;
    @Bind(R.id.tv_task)
    TextView mTvTask;
    @Bind(R.id.tv_share_good_clazz)
    TextView mTvShareGoodClazz;
    private String userId;
    private String phone;
    /**
     * Null until onDataLoaded gets a code-1 reply with data; the profile click and the QR dialog's
     * head image check it before use.
     */
    private UserInfo.DataBean userData;
    /**
     * Created on the first bind and reused afterwards, so later loads update the same adapter
     * instead of replacing it.
     */
    private GridViewAdapter gridAdapter;
    /**
     * Holds the last QR code built by generateQrCode.
     */
    private Bitmap qrBitmap;
    /**
     * Assigned only in getRequestParams, so onDataLoaded relies on that method having run first.
     */
    private Gson gson;

    /**
     * Set only by loadGroupList's reply: null until the first code-1 reply with data, and left
     * unchanged when a later reply fails.
     */
    private List<MyGroupListBean.DataBean.GroupListBean> groupList;

    @Override
    protected boolean isLoadingEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Doubles as the login gate: with no cached phone it opens LoginActivity, finishes the host
     * activity and returns an empty URL instead of the user-info address.
     */
    @Override
    protected String getRequestUrl() {
        // Not logged in: go to login
        phone = CacheUtils.getStringPhone(mContext, AppConstants.KEY_LOGIN_PHONE);

        if (TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            // The transition is set right after startActivity so the slide animation applies to
            // that launch.
            getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
            getActivity().finish();

            return "";
        } else {
            return ApiUrls.USER_INFO_URL;
        }
    }

    /**
     * Builds the request body as JSON carrying the phone and the system type getUserInfo; it also
     * creates the gson instance that onDataLoaded parses with.
     */
    @Override
    protected String getRequestParams() {
        // 通过电话号码获取 用户信息
        phone = CacheUtils.getStringPhone(mContext, LoginActivity.KEY_PHONE);

        UserInfoJson userInfoJson = new UserInfoJson();
        userInfoJson.setTelNo(phone);
        userInfoJson.setSystemType("getUserInfo");

        gson = new Gson();

        String json = gson.toJson(userInfoJson);

        return json;
    }

    /**
     * Only a reply whose code is 1 is bound; any other code shows the server's msg as a toast and
     * leaves userData and the views as they were.
     */
    @Override
    protected void onDataLoaded(String result) {
        Log.e("df", "initData: " + result);

        UserInfo userInfo = gson.fromJson(result, UserInfo.class);

        if (userInfo.getCode() == 1) {
            // 绑定数据

             userData = userInfo.getData();

            if (userData == null || userData.equals("")) {

            } else {
                bindUserInfo(userData);
            }
        } else {
            Toast.makeText(mContext, userInfo.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 隐藏了
        if (hidden) {
            Log.e("df", "onHiddenChanged:---mine:hindde ");
            return;
        } else {
            Log.e("df", "onHiddenChanged:---mine:hindde 2 ");

            // Runs only when the fragment is shown again with needRefresh set: it reloads once and
            // clears the flag, so later shows do not reload until the flag is set again.
            if (AppConstants.needRefresh) {
                reloadData();
                AppConstants.needRefresh = false;
            }
        }
    }

    /**
     * 绑定数据
     *
     * @param data
     */
    private void bindUserInfo(UserInfo.DataBean data) {
        UserInfo.DataBean.UserInfoBean userInfo = data.getUserInfo();

        loadHeadImage(userInfo, minePersonIv);
        // user ID
        userId = userInfo.getUserid();

        if (!TextUtils.isEmpty(userInfo.getUserName())) {
            mineAccount.setText(userInfo.getUserName());
        } else {
            mineAccount.setText("环保人士");
        }

        // 角色切换

        StringBuffer roles = new StringBuffer();

        // The role line always starts with the green-user label and appends one segment for each
        // role flag equal to 1; userRole 1 with cashierRole 0 gives 绿色用户|项目用户, and both set to 1
        // gives 绿色用户|项目用户|收银员.
        roles.append("绿色用户");

        int userRole = userInfo.getUserRole();

        if (userRole == 1) {
            roles.append("|项目用户");
        }

        int cashierRole = userInfo.getCashierRole();

        if (cashierRole == 1) {
            roles.append("|收银员");
        }

        mineProjectUser.setText(roles);


        // This local list comes from the user-info reply and hides the groupList field filled by
        // loadGroupList; only owner_id and the adapter use it.
        List<UserInfo.DataBean.GroupListBean> groupList = data.getGroupList();

        // The first group's citizenId is cached as owner_id; with no groups the key is overwritten
        // with an empty string, so an earlier value does not remain.
        if (groupList != null && groupList.size() > 0) {
            UserInfo.DataBean.GroupListBean groupListBean = groupList.get(0);

            String citizenId = groupListBean.getCitizenId();
            CacheUtils.putString(getActivity(), "owner_id", citizenId);
        } else {
            CacheUtils.putString(getActivity(), "owner_id", "");
        }

        // set my yiqu adapter

        if (gridAdapter == null) {
            // The layout manager is set only together with the first adapter; later loads push new
            // data through updateData.
            gridAdapter = new GridViewAdapter(mContext, groupList, userInfo);
            mineRcy.setAdapter(gridAdapter);
            mineRcy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        } else {
            gridAdapter.updateData(userInfo, groupList);
        }

    }

    /**
     * 加载头像
     *
     * @param userInfo
     * @param iv
     */
    private void loadHeadImage(UserInfo.DataBean.UserInfoBean userInfo, final ImageView iv) {
        // headIcon
        if (!TextUtils.isEmpty(userInfo.getHeadImage())) {
            //图片路径切割
            String url = ApiUrls.IMAGE_BASE_URL + userInfo.getHeadImage()
                    .split(";")[0];

            // headImage may hold several paths separated by semicolons and only the first is used,
            // so a value like a.jpg;b.jpg loads IMAGE_BASE_URL followed by a.jpg.
            Log.e("df", "url--imge: " + url);

            // Loaded as a bitmap so setResource can wrap it in a circular drawable; the person
            // icon shows while loading and on failure. With an empty headImage nothing is
            // requested and the view keeps its current image.
            Glide.with(getActivity()).load(url)
                    .asBitmap()
                    .placeholder(R.drawable.icon_person)
                    .error(R.drawable.icon_person)
                    .into(new BitmapImageViewTarget(iv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // super sets the square bitmap first, and it is then replaced by the
                            // circular drawable built from the same bitmap.
                            super.setResource(resource);

                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(
                                            getActivity().getResources(), resource);

                            circularBitmapDrawable.setCircular(true);

                            iv.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        }
    }

    @Override
    public void onResume() { // onResume 方法
        super.onResume();
        // The group list is requested on every resume, whatever needRefresh holds.
        loadGroupList();
        // The flag is set just before the test, so the check passes whenever the fragment is
        // visible and user info reloads on each visible resume; the flag is cleared afterwards.
        AppConstants.needRefresh = true;
        Log.e("df", "" + isHidden());
        if (!isHidden() && AppConstants.needRefresh) {
            reloadData();
            AppConstants.needRefresh = false;
            return;
        }
    }

    /**
     * 加载组列表
     */
    private void loadGroupList() {
        OkhttpUtilis mOkhttpUtilis = new OkhttpUtilis();
        String phone = CacheUtils.getStringPhone(mContext, LoginActivity.KEY_PHONE);

        Log.e("df", "phone: " + phone);

        UserInfoJson userInfoJson = new UserInfoJson();
        userInfoJson.setSystemType("getGroupList");
        userInfoJson.setTelNo(phone);

        Gson gson = new Gson();

        String json = gson.toJson(userInfoJson);

        mOkhttpUtilis.getOkhttp(ApiUrls.GROUP_LIST_URL, mContext, json);

        // The reply is parsed with the same local Gson that built the getGroupList body.
        mOkhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);

                MyGroupListBean listBean = gson.fromJson(response, MyGroupListBean.class);

                // Code 1 with data replaces groupList; code 1 without data shows 暂无数据 and keeps
                // the old list; any other code shows the server message.
                if (listBean.getCode() == 1){
                    MyGroupListBean.DataBean data = listBean.getData();

                    if (data == null || data.equals("")){
                        Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                    } else {
                        groupList = data.getGroupList();
                    }
                }else {
                    Toast.makeText(mContext,listBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick({R.id.points_ranking,
            R.id.tv_get_bag_record,
            R.id.mine_person_LL, R.id.mine_scan_iv, R.id.mine_integral_group,
            R.id.mine_merchant_bind,
            R.id.tv_update_pwd, R.id.tv_my_publish, R.id.mine_conn_bind,
            R.id.tv_task,
            R.id.tv_share_good_clazz})
    public void onViewClicked(View view) {
        // Every bound click arrives here and is told apart by view ID. Screens whose return should
        // refresh this page are started with the fragment's startActivityForResult, so their
        // result reaches onActivityResult. The rest are started through mContext with no result.
        // mContext is cast to Activity for each transition, so it must be the host activity.
        switch (view.getId()) {
            case R.id.mine_person_LL:
                // Needs userData from a successful load, else nothing opens. Request code 17 pairs
                // with result code 18 in onActivityResult to trigger a reload.
                if (userData == null) {
                    break;
                }
                Intent intent = new Intent(mContext, UserSettingActivity.class);

                UserInfo.DataBean.UserInfoBean userInfo = userData.getUserInfo();

                Bundle bundle = new Bundle();

                bundle.putParcelable("userInfo", userInfo);

                intent.putExtra("bundle", bundle);

                startActivityForResult(intent, 17);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            //二维码
            case R.id.mine_scan_iv:
                generateQrCode(view);
                break;
            // Shares request code 17 with the profile screen, so result 18 from either one reloads
            // the page.
            case R.id.mine_integral_group:
                startActivityForResult(new Intent(mContext, ClassifyGroupActivity.class), 17);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.points_ranking:
                mContext.startActivity(new Intent(mContext, PointsRankingActivity.class));
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            // Request code 5 pairs with result code 6 in onActivityResult.
            case R.id.mine_conn_bind:
                Intent ii = new Intent(mContext, RelationBindActivity.class);
                ii.putExtra("flag", "mineConnBind");
                startActivityForResult(ii, 5);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            //领取记录
            case R.id.tv_get_bag_record:
                Intent intentBagRecord = new Intent(mContext, GetBagRecordActivity.class);
                startActivity(intentBagRecord);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.mine_merchant_bind:

                Intent i = new Intent(mContext, MineMerchantBindActivity.class);

                i.putExtra("flag", "mineMerChantBind");

                mContext.startActivity(i);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.tv_update_pwd:

                Intent updatePWd = new Intent(mContext, ForgotPasswordActivity.class);

                updatePWd.putExtra("flag", 24);

                mContext.startActivity(updatePWd);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.tv_my_publish://发布
                Intent intentPublish = new Intent(mContext, MyPublishActivity.class);
                mContext.startActivity(intentPublish);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;

            case R.id.tv_task:

                Intent scoreTaskIntent = new Intent(mContext, ScoreTaskActivity.class);
                // groupList is passed as it stands, so the extra is null until loadGroupList has
                // succeeded.
                scoreTaskIntent.putExtra("key_share_select_owner", (Serializable) groupList);
                mContext.startActivity(scoreTaskIntent);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;


            // 分享

            case R.id.tv_share_good_clazz:

                // When groups are loaded, the dialog lets the user pick the reward account from
                // them. Otherwise a single green-account entry is built from the cached green ID,
                // its id is cached under key_yiqu_owner_id, and a plain dialog is shown.
                if (groupList != null && groupList.size() > 0) {
                    new ShareDialog().setSelectOwner(true).setTitle("选择分享奖励账户")
                            .setGroupList(groupList)
                            .show(getFragmentManager());
                } else {
                    List<MyGroupListBean.DataBean.GroupListBean> groupList = new ArrayList<>();
                    // 绿色
                    {

                        MyGroupListBean.DataBean.GroupListBean groupListBean = new MyGroupListBean.DataBean.GroupListBean();

                        String mGreenId = CacheUtils.getString(mContext, AppConstants.KEY_GREEN_ID);

                        groupListBean.setCitizenId(mGreenId);
                        groupListBean.setHostName("绿色账户");

                        groupList.add(groupListBean);

                        CacheUtils.putString(mContext, "key_yiqu_owner_id", groupList.get(0).getCitizenId());


                        new ShareDialog().show(getFragmentManager());
                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * 生成二维码
     */
    private void generateQrCode(View view) {
        // 数据
        phone = CacheUtils.getStringPhone(mContext, LoginActivity.KEY_PHONE);
        // With no cached phone, a Snackbar anchored on the tapped view reports it; otherwise the
        // phone number is encoded as a 400 by 400 QR bitmap and shown in a dialog.
        if (TextUtils.isEmpty(phone)) {
            Snackbar.make(view, "帐户不存在!", Snackbar.LENGTH_LONG).show();
        } else {
            // 账号
            qrBitmap = com.lyzh.zxing_library.activity.QrCodeUtils.createQrCode(phone, 400, 400, null);

            showQrDialog(qrBitmap);
        }
    }

    /**
     * 弹出二维码dialog
     *
     * @param qRImage
     */
    private void showQrDialog(Bitmap qRImage) {
        AlertDialog.Builder scan_builder = new AlertDialog.Builder(mContext);

        AlertDialog dialog_scan = scan_builder.create();

        // The window background is made transparent so only the inflated layout shows, and setView
        // with zero spacing removes the default padding around it.
        dialog_scan.getWindow()
                .setBackgroundDrawableResource(android.R.color
                        .transparent);

        View view_scan = View.inflate(mContext, R.layout.dialog_scan, null);

        dialog_scan.setView(view_scan, 0, 0, 0, 0);

        TextView userRoleView = (TextView) view_scan.findViewById(R.id.dialog_userRole);

        ImageView dialog_scanView = (ImageView) view_scan.findViewById(R.id.dialog_scan);

        dialog_scanView.setImageBitmap(qRImage);

        // Head image

        ImageView person_iv = (ImageView) view_scan.findViewById(R.id.person_iv);

        // Needs userData from a successful load, like the profile click; else the placeholder stays.
        if (userData != null) {
            loadHeadImage(userData.getUserInfo(), person_iv);
        }

        TextView dialog_knowMore = (TextView) view_scan.findViewById(R.id.dialog_knowMore);

        dialog_knowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no action
            }
        });

        dialog_scan.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the share SDK first, so share callbacks complete whatever
        // the request code.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);

        // Request code 17 comes from the profile and group screens and 5 from relation binding.
        // Only the matching result codes 18 and 6 reload; any other pair, including a cancel, does
        // nothing.
        if (requestCode == 17 && resultCode == 18) {
            // getList
            phone = CacheUtils.getStringPhone(mContext, LoginActivity.KEY_PHONE);
            reloadData();
        } else if (requestCode == 5 && resultCode == 6) {
            reloadData();
        }
    }
}
