/*
 * Draws one view as two side-by-side buttons, each half the width, with a drawable and a centered
 * label taken from the archive_game_detail_btn string array. onLayout splits the width, sets the
 * drawable bounds and works out where the labels go. PressFeedback hit-tests each touch by x to
 * find the half, and pressedIndex decides which drawable gets the pressed state in onDraw. A
 * completed press reports the index to OnItemSelectListener.
 */
package com.fenrevel.market.widget.archive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.util.PressFeedback;
import com.fenrevel.market.util.ViewHelper;

public class ArchiveGameDetailBtnView extends AppCompatTextView {

    /**
     * 选择点击按钮监听
     */
    public interface OnItemSelectListener {
        void onItemSelected(int pos);
    }

    protected Drawable[] buttonDrawables = null;

    protected String[] buttonLabels = null;

    /**
     * Fixed at two entries, one per half; the hit test loops over this length, so the layout
     * assumes two buttons.
     */
    protected float[] labelX = new float[2];
    protected float labelY = 0f;

    /**
     * -1 means no half is pressed.
     */
    protected int pressedIndex = -1;
    protected int buttonWidth = 0;

    protected OnItemSelectListener itemSelectListener = null;

    public ArchiveGameDetailBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);

        buttonLabels = getResources().getStringArray(R.array.archive_game_detail_btn);
        buttonDrawables = new Drawable[]{
                getResources().getDrawable(R.drawable.drawable_selector_black),
                getResources().getDrawable(R.drawable.drawable_selector_blue)
        };

        new PressFeedback.Builder(this)
                .setCallback(new PressFeedback.PressCallback() {
                    @Override
                    public int hitTest(float x, float y) {
                        for (int i = 0; i < labelX.length; i++) {
                            // Both bounds are inclusive: with width 300, buttonWidth is 150, so x
                            // 200 gives 1 and x 150 gives 0, because index 0 is tested first.
                            if (buttonWidth * i <= x && x <= buttonWidth * (i + 1)) {
                                pressedIndex = i;
                                return pressedIndex;
                            }
                        }

                        // Returned when x is past both halves, for example x 300.5 on a 301-pixel
                        // view, where the halves end at 300.
                        return -1;
                    }

                    @Override
                    public void onItemPressed(int position) {
                        if (null != itemSelectListener) {
                            itemSelectListener.onItemSelected(position);
                        }
                        // Cleared after reporting, so the next frame draws both halves unpressed.
                        pressedIndex = -1;
                    }

                    @Override
                    public void release() {
                        pressedIndex = -1;
                    }
                })
                .setClickable(true)
                .build();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            canvas.save();
            for (int i = 0; i < buttonLabels.length; ++i) {
                // Only the pressed half takes the view's drawable state; the other half gets the
                // empty state.
                if (i == pressedIndex) {
                    buttonDrawables[i].setState(getDrawableState());
                } else {
                    buttonDrawables[i].setState(ViewHelper.EMPTY_STATE_ARRAY);
                }

                buttonDrawables[i].draw(canvas);
                canvas.drawText(buttonLabels[i], labelX[i], labelY, getPaint());
            }
            canvas.restore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Integer half; on odd widths the last pixel column is not covered by either half.
        buttonWidth = getWidth() / 2;
        for (int i = 0; i < buttonDrawables.length; ++i) {
            buttonDrawables[i].setBounds(buttonWidth * i, 0, buttonWidth * (i + 1), getHeight());
            // Centers the label in its half: with buttonWidth 150 and a label 60 wide, the second
            // label starts at 45 + 150 = 195.
            labelX[i] = (buttonWidth - getPaint().measureText(buttonLabels[i])) / 2 + (buttonWidth * i);
        }
        // Baseline that centers the text vertically; ascent is negative, so height 40, ascent -12
        // and descent 4 give (40 + 12 - 4) / 2 = 24.
        labelY = (getHeight() - getPaint().ascent() - getPaint().descent()) / 2;
    }

    /**
     * 设置按钮选择监听
     *
     * @param itemSelectListener
     */
    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }
}
