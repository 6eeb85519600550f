/*
 * Stand-in for FlycoDialog's NormalDialog (com.flyco.dialog.widget), not the real library; called members
 * only. An android.app.Dialog: title, message and two buttons ("取消" left, "确定" right); the enter
 * animation plays on show, the exit animation before the window goes. style(1) centres the texts.
 */
package com.flyco.dialog.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Builds the title, message and two buttons in code and plays the set animations on the root
 * layout when the dialog shows and before it closes; unlike FlycoDialog, both animations must be
 * given, since neither is checked for null here.
 */
public class NormalDialog extends Dialog {
    private final LinearLayout root;
    private final TextView title;
    private final TextView content;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private OnBtnClickL[] listeners;

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setText("温馨提示");
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, 0);
        content = new TextView(context);
        content.setPadding(pad, pad, pad, pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, "取消", 0, pad), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, "确定", 1, pad), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(title);
        root.addView(content);
        root.addView(buttons);
        setContentView(root, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView button(Context context, String text, final int index, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not checked for null here, unlike FlycoDialog, which dismisses
                // the dialog when a clicked button has no listener.
                listeners[index].onBtnClick();
            }
        });
        return button;
    }

    public NormalDialog content(String text) {
        content.setText(text);
        return this;
    }

    public NormalDialog style(int style) {
        int gravity = style == 1 ? Gravity.CENTER : Gravity.START;
        title.setGravity(gravity);
        content.setGravity(gravity);
        return this;
    }

    public NormalDialog isTitleShow(boolean show) {
        title.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet anim) {
        showAnim = anim;
        return this;
    }

    public NormalDialog dismissAnim(BaseAnimatorSet anim) {
        dismissAnim = anim;
        return this;
    }

    /** The left button's listener, then the right one's. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    public void show() {
        super.show();
        showAnim.playOn(root);
    }

    @Override
    public void dismiss() {
        dismissAnim.listener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NormalDialog.super.dismiss();
            }
        }).playOn(root);
    }
}
