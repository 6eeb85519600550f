/*
 * Stand-in for FlycoAnimation's BounceTopEnter, not the real library; called members only.
 * The view drops in from above, overshoots a little and settles, fading in.
 */
package com.flyco.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        float from = -view.getResources().getDisplayMetrics().heightPixels / 3f;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", from, 30, -10, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1));
    }
}
