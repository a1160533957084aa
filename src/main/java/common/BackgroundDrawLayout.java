package common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.fenrevel.market.util.CornerPathFactory;
import com.fenrevel.market.widget.custom.CustomConstraintLayout;

/**
 * 自己绘制背景的布局：先 drawBase（默认即 drawBackground），再 drawContent；
 * mRadius 与 mCornerFlags 都设置时，内容裁成 padding 范围内的圆角
 */
public class BackgroundDrawLayout extends CustomConstraintLayout {

    protected float mRadius = 0;
    protected int mCornerFlags = 0;

    public BackgroundDrawLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawBackground(Canvas canvas) {
        //for override
    }

    public void drawBase(Canvas canvas) {
        drawBackground(canvas);
    }

    public void drawContent(Canvas canvas) {
        //for override
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBase(canvas);
        if (mRadius > 0 && mCornerFlags != 0) {
            canvas.save();
            canvas.clipPath(CornerPathFactory.createRoundedPath(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), mRadius, mCornerFlags));
            drawContent(canvas);
            canvas.restore();
        } else {
            drawContent(canvas);
        }
        super.onDraw(canvas);
    }
}
