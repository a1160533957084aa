/*
 * Custom view that keeps a paint, an offset and two rectangles as protected state. Its constructor
 * sets only the left and top of contentPadding, to 13dp and 12dp converted to pixels, leaving
 * right and bottom at zero.
 */
package com.fenrevel.market.widget.game.info;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.util.DensityHelper;

public class GameInfoView extends View {

    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int offset = 0;
    protected Rect contentPadding = new Rect();
    protected Rect bounds = new Rect();

    public GameInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        contentPadding.left = DensityHelper.getInstance().dpToPx(13.0F);
        contentPadding.top = DensityHelper.getInstance().dpToPx(12.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void bindGameInfo(GameInfo gameinfo) {

    }

}
