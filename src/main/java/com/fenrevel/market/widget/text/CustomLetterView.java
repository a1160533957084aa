/*
 * Draws a vertical index of the letters in AppListManager.LETTERS, with one selected letter shown
 * in a filled circle, and lets the user pick a letter by touching or dragging. onDraw walks down
 * the view, drawing the letters before the selection, then the selected one, then the rest,
 * advancing the shared field currentY as it goes. onTouchEvent reuses that final currentY as the
 * bottom of the letter column, maps the touch height to an index, redraws and reports the letter
 * to the listener. selectLetter sets the selection from outside without notifying the listener.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.AppListManager;

public class CustomLetterView extends View {

    private LetterSelectListener listener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int textColorLight = 0;
    private int selectedTextColor = 0;

    private int textColor = 0;
    private float textSize = 0;
    private float mPadding = 0;

    //与LETTERS中的字母索引对应
    private int selectedIndex = 0;
    /**
     * Reset to the top padding on every draw and left at the bottom of the last letter, so touch
     * handling depends on a draw having happened first.
     */
    private float currentY = 0;

    /**
     * Vertical step per letter: text size plus padding.
     */
    private float lineHeight = 0;

    public CustomLetterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textColorLight = getResources().getColor(R.color.color_text_gray_light);
        selectedTextColor = getResources().getColor(R.color.color_common_white);
        textColor = getResources().getColor(R.color.color_text);
        textSize = getResources().getDimension(R.dimen.common_text_12);
        mPadding = getResources().getDimension(R.dimen.common_line_large);

        mPaint.setTextSize(textSize);
        lineHeight = mPaint.getTextSize() + mPadding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        currentY = getPaddingTop();
        // Splitting the loop around the selected index lets the selected letter get its own
        // colours while every letter still advances currentY by the same step.
        drawLetters(canvas, 0, selectedIndex);
        drawSelected(canvas, selectedIndex);
        drawLetters(canvas, selectedIndex + 1, AppListManager.LETTERS.size());

        canvas.restore();
    }

    private void drawLetters(Canvas canvas, int start, int end) {
        mPaint.setColor(textColorLight);

        for (int i = start; i < end; i++) {
            String letter = AppListManager.LETTERS.get(i);
            // Centred horizontally. Adding -ascent + descent to the row's top gives the baseline,
            // pushed down by the descent.
            canvas.drawText(letter, (getWidth() - mPaint.measureText(letter)) / 2, currentY - mPaint.ascent() + mPaint.descent(), mPaint);

            currentY += lineHeight;
        }
    }

    private void drawSelected(Canvas canvas, int index) {
        mPaint.setColor(textColor);
        float radius = getWidth() / 2;
        // The circle's radius is half the view width, and it is centred horizontally on the
        // selected row near the text's lower part.
        canvas.drawCircle(getWidth() / 2, getPaddingTop() + selectedIndex * lineHeight + mPaint.getTextSize() - 3 * mPaint.descent() / 4, radius, mPaint);

        mPaint.setColor(selectedTextColor);
        String letter = AppListManager.LETTERS.get(index);
        canvas.drawText(letter, (getWidth() - mPaint.measureText(letter)) / 2, currentY - mPaint.ascent() + mPaint.descent(), mPaint);

        // Advances by the same amount as lineHeight, keeping later rows aligned with unselected
        // ones.
        currentY += mPaint.getTextSize() + mPadding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float y = event.getY();

        // Touches below the drawn column are not handled here, and the parent may intercept them
        // again.
        if (y > currentY) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return super.onTouchEvent(event);
        }

        // Row index from the touch height, clamped to 0 above the top padding. With top padding
        // 10, a step of 20 and y = 55, the index is (55 - 10) / 20 = 2.
        selectedIndex = Math.max(0, (int) ((y - getPaddingTop()) / (mPaint.getTextSize() + mPadding)));
        invalidate();
        if (listener != null) {
            listener.onLetterSelected(AppListManager.LETTERS.get(selectedIndex));
        }

        // During down and move the parent is blocked from stealing the gesture, so a drag keeps
        // selecting. Up and cancel release it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        return true;
    }

    /**
     * Matches ignoring case. If no letter matches, the current selection is kept.
     */
    public void selectLetter(String letter) {
        for (int i = 0; i < AppListManager.LETTERS.size(); i++) {
            if (AppListManager.LETTERS.get(i).equalsIgnoreCase(letter)) {
                selectedIndex = i;
                invalidate();
                return;
            }
        }
    }

    public void setOnLetterSelectListener(LetterSelectListener listener) {
        this.listener = listener;
    }

    public interface LetterSelectListener {
        void onLetterSelected(String letter);
    }
}
