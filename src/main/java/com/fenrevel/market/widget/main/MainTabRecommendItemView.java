/*
 * The recommend tab item. It configures the shared tab base with its ids, idle icon and the "find"
 * animation, and attaches an enabled RecommendAnimation helper. The view forwards its layout size,
 * drawing and detach events to that helper, so the helper's extra drawing follows the item's
 * current bounds.
 */
package com.fenrevel.market.widget.main;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;

import common.BaseTabItemView;
import common.RecommendAnimation;
import common.RecommendAnimationHelper;

public class MainTabRecommendItemView extends BaseTabItemView {

    /**
     * The helper is created with this view during field initialization, which runs before the
     * constructor body, and it is enabled straight away.
     */
    RecommendAnimation recommendAnimation = new RecommendAnimationHelper(this)
            .setEnabled(true);

    public MainTabRecommendItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        nameViewId = R.id.layout_main_tab_game_name;
        animationViewId = R.id.layout_main_tab_game_animation;
        normalIconRes = R.drawable.icon_main_tab_game_nor;
        animationName = "find";
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The base call runs first, and animationView is used right after it, so that view must
        // already be available once the base inflation finishes.
        animationView.setAnimation("find");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (recommendAnimation != null) {
            recommendAnimation.onDetachedFromWindow();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The helper draws after the item's own content, so its output lies on top.
        super.onDraw(canvas);

        if (recommendAnimation != null) {
            recommendAnimation.onDraw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (recommendAnimation != null) {
            // The size is pushed after every layout so the helper's drawing matches the item's
            // current width and height.
            recommendAnimation.setSize(getWidth(), getHeight());
        }
    }
}
