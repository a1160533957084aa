/*
 * Clips everything the layout draws, children included, to a rounded rectangle whose radius is the
 * common_margin_10 dimension. draw renders the view into an offscreen layer of its own size and
 * passes that layer's save count to RoundMaskDrawer.drawMask. onLayout sets the mask rect inside
 * the left, right and bottom padding, with its top at 0.
 */
package com.fenrevel.market.widget.game.home;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.helper2.RoundMaskDrawer;

public class GameHomeRoundedLayout extends LinearLayout {
    private RoundMaskDrawer mRoundHelper = null;

    public GameHomeRoundedLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.mRoundHelper = new RoundMaskDrawer(this);
        this.mRoundHelper.setRadius(this.getResources().getDimension(R.dimen.common_margin_10));
    }

    @Override
    public void draw(Canvas canvas) {
        // Because super.draw runs inside this layer, the mask works on this view's pixels as one
        // unit.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        this.mRoundHelper.drawMask(canvas, sc);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The mask rect depends on the final size, so it is refreshed after each layout.
        super.onLayout(changed, l, t, r, b);
        this.mRoundHelper.setRect(
                this.getPaddingLeft(),
                0,
                this.getWidth() - this.getPaddingRight(),
                this.getHeight() - this.getPaddingBottom());
    }
}
