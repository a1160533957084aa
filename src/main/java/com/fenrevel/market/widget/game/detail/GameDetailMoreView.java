/*
 * Expandable text view for a game's introduction. A click toggles between a collapsed line limit
 * and unlimited lines, with the view's selected state as the flag. When the text has more lines
 * than the collapsed limit, onMeasure adds one line's height at the bottom, and onDraw paints a
 * centred icon with an expand or collapse label there. The mode is detected by comparing the
 * current max lines with the remembered collapsed limit.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.gamebox.shiba.R;
import com.fenrevel.market.text.link.LinkTouchHandler;
import com.fenrevel.market.util.DensityHelper;

public class GameDetailMoreView extends AppCompatTextView {

    private Rect mRect = new Rect();
    private String expandText = getResources().getString(R.string.text_game_detail_introduced_expand_more);
    private String collapseText = getResources().getString(R.string.text_game_detail_introduced_collapse_more);
    /**
     * Set only through setMaxLines; it stays 0 until a finite limit has been applied.
     */
    private int collapsedMaxLines;
    private int expandedMaxLines;

    protected Drawable collapseIcon = getResources().getDrawable(R.drawable.icon_arrow_blue_collapse);
    protected Drawable expandIcon = getResources().getDrawable(R.drawable.icon_arrow_blue_expand);
    protected int iconPadding = DensityHelper.getInstance().dpToPx(4.0F);
    protected Paint mPaint;
    protected float lineSpacingExtra;

    public GameDetailMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpanded();
            }
        });

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.color_blue));
        mPaint.setFakeBoldText(true);
        mPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.common_text_12));
    }

    /**
     * Selected means expanded. Collapsing restores the remembered limit through the overridden
     * setMaxLines.
     */
    protected void toggleExpanded() {
        if (!isSelected()) {
            setSelected(true);
            setMaxLines(Integer.MAX_VALUE);
        } else {
            setSelected(false);
            setMaxLines(collapsedMaxLines);
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Integer.MAX_VALUE is skipped, so expanding does not overwrite the remembered collapsed
        // limit.
        if (maxLines != Integer.MAX_VALUE) {
            collapsedMaxLines = maxLines;
        }

        super.setMaxLines(maxLines);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Text that fits within the collapsed limit gets no toggle control.
        if (getLayout().getLineCount() <= collapsedMaxLines) {
            return;
        }

        // The label baseline sits one descent above the bottom edge, inside the extra line that
        // onMeasure added.
        float textY = getHeight() - mPaint.descent();

        String textToDraw = TextViewCompat.getMaxLines(this) == collapsedMaxLines ?
                expandText : collapseText;

        Drawable iconToDraw = TextViewCompat.getMaxLines(this) == collapsedMaxLines ?
                expandIcon : collapseIcon;

        float textWidth = mPaint.measureText(expandText);
        float iconWidth = collapseIcon.getIntrinsicWidth();

        // The icon, the gap and the label are centred as one group: with a width of 300, a label
        // of 60, an icon of 12 and padding of 4, originX is (300 - 76) / 2 = 112 and the label
        // starts at 128.
        float originX = (getWidth() - textWidth - iconWidth - iconPadding) / 2;

        float textX = originX + iconWidth + iconPadding;
        canvas.drawText(textToDraw, textX, textY, mPaint);

        // 绘制图标
        int iconLeft = (int) originX;
        // The icon is centred vertically inside the label's ascent-to-descent band: with a
        // baseline of 200, an ascent of -11, a descent of 3 and an icon height of 12, the top is
        // 200 - 11 + 1 = 190.
        int iconTop = (int) (textY + mPaint.ascent() + (mPaint.descent() - mPaint.ascent() - iconToDraw.getIntrinsicHeight()) / 2f);
        iconToDraw.setBounds(iconLeft, iconTop, iconLeft + iconToDraw.getIntrinsicWidth(), iconTop + iconToDraw.getIntrinsicHeight());
        iconToDraw.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getLayout().getLineCount() <= collapsedMaxLines) {
            return;
        }

        // The extra height equals the bounds of the first line, which leaves room for the toggle
        // row drawn in onDraw.
        getLayout().getLineBounds(0, mRect);

        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + mRect.height());
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        lineSpacingExtra = add;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A LinkTouchHandler movement method gets the first chance at the touch; if it consumes
        // the event, a tapped link does not also toggle.
        if ((getMovementMethod() instanceof LinkTouchHandler) && getText() instanceof Spannable) {
            boolean result = getMovementMethod().onTouchEvent(this, (Spannable) getText(), event);
            if (result) {
                return result;
            }
        }

        // Text of three lines or fewer consumes no touches here, so the click listener does not
        // fire.
        if (getLayout().getLineCount() <= 3) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

}
