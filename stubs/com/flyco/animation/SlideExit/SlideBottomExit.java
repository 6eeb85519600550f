/*
 * Stand-in for FlycoAnimation's SlideBottomExit, not the real library; called members only.
 * The view slides down out of sight, fading out.
 */
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        float to = view.getResources().getDisplayMetrics().heightPixels / 3f;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, to),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
