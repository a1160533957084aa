/*
 * The user tab item. It configures the shared tab base with the user ids, the manager idle icon
 * and the "user" animation, and hands layout size, drawing and detach events to a
 * UserAnimationHelper. Unlike the recommend tab, this helper is never explicitly enabled here.
 */
package com.fenrevel.market.widget.main;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;

import common.BaseTabItemView;
import common.UserAnimationHelper;

public class MainTabUserItemView extends BaseTabItemView {
    /**
     * The helper is created with this view while fields initialize, before the constructor body
     * sets the base fields.
     */
    UserAnimationHelper userAnimation = new UserAnimationHelper(this);

    public MainTabUserItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        nameViewId = R.id.layout_main_tab_user_name;
        animationViewId = R.id.layout_main_tab_user_animation;
        normalIconRes = R.drawable.icon_main_tab_manager_nor;

        animationName = "user";
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (userAnimation != null) {
            // The helper is told about detachment after the base class has finished its own detach
            // handling.
            userAnimation.onDetachedFromWindow();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (userAnimation != null) {
            userAnimation.onDraw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (userAnimation != null) {
            // The helper is re-sized after each layout pass so its drawing tracks the item's
            // bounds.
            userAnimation.setSize(getWidth(), getHeight());
        }
    }
}
