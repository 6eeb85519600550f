/*
 * Stand-in for FlycoDialog (com.flyco.dialog), not the real library; called members only.
 * A click on one ActionSheetDialog item.
 */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
