/*
 * Draws a fixed splash made of four drawables at their intrinsic sizes. The top image is pinned to
 * the top-right corner and the center image to the bottom-left corner. The text and rocket images
 * are centered horizontally at fixed offsets of 108 dp and 174 dp from the top. onLayout sets
 * every bound, and onDraw paints the drawables in a fixed order, so later ones cover earlier ones.
 */
package com.fenrevel.market.widget.game.speed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;

import com.fenrevel.market.util.DensityHelper;

public class GameSpeedDetailSplashView extends View {

    /**
     * Field initializers run after the super constructor, so getResources is already usable here.
     */
    private Drawable textDrawable = getResources().getDrawable(R.drawable.icon_game_speed_detail_text);
    private Drawable rocketDrawable = getResources().getDrawable(R.drawable.icon_game_speed_detail_rocket);
    private Drawable topDrawable = getResources().getDrawable(R.drawable.icon_game_speed_detail_top);
    private Drawable centerDrawable = getResources().getDrawable(R.drawable.icon_game_speed_detail_center);

    public GameSpeedDetailSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paint order is top, center, text, rocket; the rocket ends up above everything else where
        // they overlap.
        if (null != topDrawable) {
            topDrawable.draw(canvas);
        }

        if (null != centerDrawable) {
            centerDrawable.draw(canvas);
        }

        if (null != textDrawable) {
            textDrawable.draw(canvas);
        }

        if (null != rocketDrawable) {
            rocketDrawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (null != topDrawable) {
            // Right-aligns the image against the view's right edge at the top. Example: width 1080
            // and intrinsic width 400 give left = 680.
            int top_left = getWidth() - topDrawable.getIntrinsicWidth();
            int top_top = 0;
            int top_right = getWidth();
            int top_bottom = top_top + topDrawable.getIntrinsicHeight();
            topDrawable.setBounds(top_left, top_top, top_right, top_bottom);
        }

        if (null != centerDrawable) {
            int center_left = 0;
            // Bottom-aligns the image against the view's bottom edge at the left.
            int center_top = getHeight() - centerDrawable.getIntrinsicHeight();
            int center_right = center_left + centerDrawable.getIntrinsicWidth();
            int center_bottom = getHeight();
            centerDrawable.setBounds(center_left, center_top, center_right, center_bottom);
        }

        if (null != textDrawable) {
            // Centers the image horizontally with integer division. Example: width 1080 and
            // intrinsic width 601 give left = 239.
            int text_left = (getWidth() - textDrawable.getIntrinsicWidth()) / 2;
            int text_top = DensityHelper.getInstance().dpToPx(108F);
            int text_right = text_left + textDrawable.getIntrinsicWidth();
            int text_bottom = text_top + textDrawable.getIntrinsicHeight();
            textDrawable.setBounds(text_left, text_top, text_right, text_bottom);
        }

        if (null != rocketDrawable) {
            // Centered the same way as the text image but 174 dp from the top, below the text's
            // 108 dp offset.
            int rocket_left = (getWidth() - rocketDrawable.getIntrinsicWidth()) / 2;
            int rocket_top = DensityHelper.getInstance().dpToPx(174F);
            int rocket_right = rocket_left + rocketDrawable.getIntrinsicWidth();
            int rocket_bottom = rocket_top + rocketDrawable.getIntrinsicHeight();
            rocketDrawable.setBounds(rocket_left, rocket_top, rocket_right, rocket_bottom);
        }
    }
}
