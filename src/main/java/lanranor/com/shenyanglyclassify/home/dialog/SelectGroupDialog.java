/*
 * Lists the device's groups by hostName. Picking one caches that group's owner id under
 * key_yiqu_owner_id, the same key ShareDialog writes, and then opens ScanGetBagActivity.
 */
package lanranor.com.shenyanglyclassify.home.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.shenyanglyclassify.app.bean.SelectGroupResult;
import lanranor.com.shenyanglyclassify.home.activity.ScanGetBagActivity;
import lanranor.com.shenyanglyclassify.utlis.CacheUtils;

/**
 * 设备有多个分组时选择分组
 */
public class SelectGroupDialog extends DialogFragment {

    /**
     * Starts empty, so a dialog built with the no-argument constructor shows an empty list.
     */
    private List<SelectGroupResult.DataBean> groups = new ArrayList<>();

    public SelectGroupDialog() {
    }

    public SelectGroupDialog(List<SelectGroupResult.DataBean> groups) {
        this.groups = groups;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "SelectGroupDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // One label per group, in list order, so the tapped index maps straight back to
        // groups.get(which).
        String[] names = new String[groups.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = groups.get(i).getHostName();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("请选择分组")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The owner id is stored before the activity starts, so it is already in
                        // the cache when ScanGetBagActivity opens.
                        CacheUtils.putString(getActivity(), "key_yiqu_owner_id", groups.get(which).getOwnerId());
                        startActivity(new Intent(getActivity(), ScanGetBagActivity.class));
                    }
                })
                .create();
    }
}
