/*
 * Starts the share flow, either at once or after a list in which the user picks which group
 * account gets the reward. Callers set it up through the chained setters before calling show.
 * selectOwner decides the path in onCreate, and when it is true, onCreateDialog builds the list
 * from groupList. Both paths end in share, which opens the ShareDialog2 panel with the app link.
 */
package lanranor.com.shenyanglyclassify.home.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import lanranor.com.shenyanglyclassify.R;
import lanranor.com.shenyanglyclassify.api.ApiUrls;
import lanranor.com.shenyanglyclassify.home.bean.MyGroupListBean;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;

/**
 * 分享有礼：有账户列表时先选择奖励账户（缓存为 key_yiqu_owner_id），再分享应用链接；
 * 没有时直接分享。
 */
public class ShareDialog extends DialogFragment {

    /**
     * When false, onCreate shares straight away and never builds the list, so groupList is then
     * not needed.
     */
    private boolean selectOwner;
    private String title;
    private List<MyGroupListBean.DataBean.GroupListBean> groupList;

    /**
     * Each setter returns this, so a caller can chain them before show.
     */
    public ShareDialog setSelectOwner(boolean selectOwner) {
        this.selectOwner = selectOwner;
        return this;
    }

    public ShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareDialog setGroupList(List<MyGroupListBean.DataBean.GroupListBean> groupList) {
        this.groupList = groupList;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "ShareDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an owner to pick there is nothing to show: share at once and go.
        if (!selectOwner) {
            setShowsDialog(false);
            share();
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Items follow groupList order, so which indexes the same entry whose citizenId gets
        // stored.
        String[] names = new String[groupList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = groupList.get(i).getHostName();
        }
        return new AlertDialog.Builder(getActivity()).setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CacheUtils.putString(getActivity(), "key_yiqu_owner_id", groupList.get(which).getCitizenId());
                        share();
                    }
                }).create();
    }

    /**
     * 通过友盟分享应用链接
     */
    private void share() {
        // The app name becomes the shared page's title; the description and thumbnail are passed
        // as null.
        ShareDialog2.getInstance().showShare(getActivity(), title, getString(R.string.app_name), null, ApiUrls.shareAppUrl, null);
    }
}
