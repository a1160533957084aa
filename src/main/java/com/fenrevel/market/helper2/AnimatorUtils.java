/*
 * Cancels the given ValueAnimator, doing nothing when it is null.
 */
package com.fenrevel.market.helper2;

import android.animation.ValueAnimator;

public class AnimatorUtils {

    public static void cancelAnimator(ValueAnimator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }
}
