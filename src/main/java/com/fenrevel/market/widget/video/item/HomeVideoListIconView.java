/*
 * Rounded-corner icon that paints a dark-to-transparent vertical gradient over its upper part.
 * onSizeChanged rebuilds the gradient shader and the path it fills, and drawOverlay paints that
 * path with the shaded paint. The overlay therefore depends on a size change having happened
 * first.
 */
package com.fenrevel.market.widget.video.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.fenrevel.market.widget.icon.RoundedCornersIconView;

public class HomeVideoListIconView extends RoundedCornersIconView {

    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Shader mShader = null;
    Path mPath = new Path();

    public HomeVideoListIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 初始化渐变
        int endY = getWidth() * 91 / 161;
        // endY scales with width, so a 161px-wide view gets a 91px-tall overlay. The alpha runs
        // from 0x64 at the top down to zero at endY.
        mShader = new LinearGradient(0, 0, 0, endY, 0x64000000, 0x00000000, Shader.TileMode.REPEAT);
        mPaint.setShader(mShader);

        // 圆角遮罩
        mPath.reset();
        // mRadius is read from the parent class. The rounded rectangle covers the full width down
        // to endY.
        mPath.addRoundRect(new RectF(0, 0, getWidth(), endY), mRadius, mRadius, Path.Direction.CCW);
        // 底部补圆角
        mPath.addRect(new RectF(mRadius, endY - mRadius, getWidth(), endY), Path.Direction.CCW);
    }

    /**
     * Function: 重写方法, 绘制一个渐变层
     */
    @Override
    public void drawOverlay(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }


}
