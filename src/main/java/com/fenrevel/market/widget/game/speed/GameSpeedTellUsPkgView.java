/*
 * Draws a background behind a text view sized to its first line plus both horizontal paddings,
 * beneath the text.
 */
package com.fenrevel.market.widget.game.speed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;

public class GameSpeedTellUsPkgView extends AppCompatTextView {

    private Drawable backgroundDrawable = getResources().getDrawable(R.drawable.shape_game_speed_tell_us_pkg_bg);

    public GameSpeedTellUsPkgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a layout or with zero lines only the text is drawn; otherwise the background
        // spans the full view height from the left edge.
        if (getLayout() != null && getLayout().getLineCount() > 0) {
            int right = (int) (getLayout().getLineWidth(0) + getPaddingRight() + getPaddingLeft());
            int bottom = getHeight();
            backgroundDrawable.setBounds(0, 0, right, bottom);
            backgroundDrawable.draw(canvas);
        }
        super.onDraw(canvas);
    }
}
