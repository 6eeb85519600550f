/*
 * Stand-in for FlycoDialog (com.flyco.dialog), not the real library; called members only.
 * A NormalDialog button's click.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
