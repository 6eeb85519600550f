/*
 * Stand-in for FlycoAnimation (com.flyco.animation), not the real library; called members only (by the app
 * and the FlycoDialog stand-in). An animation played on a view with android.animation.AnimatorSet.
 */
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected AnimatorSet animatorSet;
    private Animator.AnimatorListener listener;

    /** Fills animatorSet with the animators for this view. */
    public abstract void setAnimation(View view);

    public BaseAnimatorSet listener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(500);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
