/*
 * Stand-in for FlycoDialog (com.flyco.dialog), not the real library: only the members this app calls.
 * A NormalDialog button's click.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
