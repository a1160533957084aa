package com.fenrevel.market.widget.game.reserve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.DensityHelper;

public class GameReserveShaderView extends View {

    private Drawable shaderDrawable = getResources().getDrawable(R.drawable.icon_game_reserve_icon_shader);
    private Rect shaderPadding = new Rect();

    public GameReserveShaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shaderDrawable.getPadding(shaderPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shaderDrawable.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = DensityHelper.getInstance().dpToPx(60.0F);
        int height = width;

        // Center the 60dp box horizontally and grow it by the drawable padding, so the shader's
        // content area is exactly 60dp wide. Example: view 300px, box 180px, padding 10px gives
        // bounds 50 to 250.
        left = (getWidth() - width) / 2 - shaderPadding.left;
        right = left + shaderPadding.left + width + shaderPadding.right;
        // Top padding is not applied; the box starts at the view's top edge.
        top = 0;
        bottom = top + height + shaderPadding.bottom;

        shaderDrawable.setBounds(left, top, right, bottom);
    }
}
