/*
 * A text view that stays pinned to its right edge and changes width by moving its left edge. The
 * first click animates it from the left drawable's width out to its full measured width over 500
 * ms. A second click deletes the stored game search history and collapses it again. The layout
 * override picks the left edge from state: slideOffset while sliding, the full width when
 * selected, and mLeft otherwise. Detaching from the window resets that state and cancels the
 * animator.
 */
package com.fenrevel.market.widget.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenrevel.market.db.dao.SearchHistoryDao;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.helper2.AnimatorUtils;

public class SearchDelView extends AppCompatTextView {

    private boolean mSelect;
    private ValueAnimator slideAnimator;
    private boolean isSliding;
    private int slideOffset;
    /**
     * This is the collapsed width, equal to the left compound drawable's intrinsic width, and it
     * stays 0 when no left drawable is set.
     */
    private int mLeft;

    public SearchDelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (null != getCompoundDrawables()[0]) {
            mLeft = getCompoundDrawables()[0].getIntrinsicWidth();
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelect) {
                    SearchHistoryDao.deleteGameHistory(ViewUtils.unwrapActivity(getContext()));
                    mSelect = false;
                    // Only r is used by the override. Clearing mSelect first makes the view
                    // collapse back to mLeft wide.
                    layout(mLeft, getTop(), getRight(), getBottom());
                } else {
                    startSlideAnimation();
                }
            }
        });
    }

    private void startSlideAnimation() {
        slideAnimator = new ValueAnimator();
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    isSliding = true;
                    // The value runs from mLeft to the measured width. With mLeft 48 and width
                    // 300, the midpoint is about 174, so the view spans r-174 to r.
                    slideOffset = (int) animation.getAnimatedValue();
                    layout(slideOffset, getTop(), getRight(), getBottom());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isSliding = false;
                // A cancelled slide returns the view to its collapsed width.
                layout(mLeft, getTop(), getRight(), getBottom());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isSliding = false;
                // mSelect is set before layout, so the override picks the full measured width.
                mSelect = true;
                layout(getMeasuredWidth(), getTop(), getRight(), getBottom());
            }
        });

        slideAnimator.setDuration(500);
        // Int values are required because the update listener casts the animated value to int.
        slideAnimator.setIntValues(mLeft, getMeasuredWidth());
        slideAnimator.start();
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // The l argument is always ignored, and the left edge is derived from r and the current
        // state.
        if (isSliding) {
            super.layout(r - slideOffset, t, r, b);
        } else {
            if (mSelect) {
                super.layout(r - getMeasuredWidth(), t, r, b);
            } else {
                super.layout(r - mLeft, t, r, b);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This is reset so that a reattached view starts collapsed and unselected.
        mSelect = false;
        isSliding = false;
        AnimatorUtils.cancelAnimator(slideAnimator);
    }
}
