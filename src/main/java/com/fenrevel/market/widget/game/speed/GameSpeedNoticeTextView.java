/*
 * Draws a notice icon near the right edge of a text view, centered vertically, underneath the
 * text.
 */
package com.fenrevel.market.widget.game.speed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;

public class GameSpeedNoticeTextView extends AppCompatTextView {

    private Drawable mDrawable = getResources().getDrawable(R.drawable.icon_game_speed_notice);

    public GameSpeedNoticeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The icon ends half the right padding in from the edge; width 200, right padding 20 and a
        // 16×16 icon in height 40 give bounds 174,12 to 190,28. It is drawn before super.onDraw so
        // the text lies on top.
        int offsetX = getWidth() - getPaddingRight() / 2 - mDrawable.getIntrinsicWidth();
        int offsetY = (getHeight() - mDrawable.getIntrinsicHeight()) / 2;

        int left = offsetX;
        int top = offsetY;
        int right = offsetX + mDrawable.getIntrinsicWidth();
        int bottom = offsetY + mDrawable.getIntrinsicHeight();

        mDrawable.setBounds(left, top, right, bottom);
        mDrawable.draw(canvas);
        super.onDraw(canvas);
    }

}
