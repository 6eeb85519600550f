/*
 * Shows a message in an AlertDialog with no title and a single confirm button, hosted as a
 * DialogFragment under the tag "NotitleDialog".
 */
package lanranor.com.shenyanglyclassify.home.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 无标题的提示框
 */
public class NotitleDialog extends DialogFragment {

    private String msg;

    public NotitleDialog() {
    }

    public NotitleDialog(String msg) {
        this.msg = msg;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "NotitleDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The confirm button has no listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .create();
    }
}
