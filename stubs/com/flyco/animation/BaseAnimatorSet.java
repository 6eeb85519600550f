/*
 * Stand-in for FlycoAnimation (com.flyco.animation), not the real library: only the members this app and the
 * FlycoDialog stand-in call. An animation played on a view with android.animation.AnimatorSet.
 */
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected AnimatorSet animatorSet;
    protected long duration = 500;
    private Animator.AnimatorListener listener;

    /** Fills animatorSet with the animators for this view. */
    public abstract void setAnimation(View view);

    /** Called when the animation ends (the dialog stand-in dismisses then). */
    public BaseAnimatorSet listener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
