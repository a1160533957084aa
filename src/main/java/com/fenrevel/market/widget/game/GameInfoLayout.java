/*
 * A text view with two modes: plain text showing a reservation or test date set by setTimeText, or
 * a single row of coloured label chips built by bindVersion and addVersionTags. In chip mode,
 * onDraw lays out each label once from left to right, caches its position and bounds in the
 * LabelItem, and stops at the first chip that would cross the right padding. bindVersion clears
 * the items and returns to chip mode, so calling it after setTimeText switches the mode back.
 */
package com.fenrevel.market.widget.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.game.VersionInfo;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.format.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class GameInfoLayout extends AppCompatTextView {

    protected class LabelItem {
        /**
         * Set on the first draw. Later size changes do not move a chip that is already laid out.
         */
        boolean laidOut = false;
        float x = 0f, y = 0f;
        Rect rect = new Rect();
        String text = "";
        int textColor = 0;

        public LabelItem(String text) {
            this.text = text;
        }
    }

    /**
     * Background colours for tag chips, cycled by tag index.
     */
    protected static int[] tagColors = new int[]{
            0xfff56682, 0xff7f97ef
    };

    /**
     * When true, items 0 and 1 are the language and size labels and get the plain background, and
     * tag colouring starts at index 2.
     */
    protected boolean hasVersionTags;
    protected boolean showTimeText;
    protected int itemMargin = 0;
    protected List<LabelItem> items = new ArrayList<>();
    protected int itemPadding = 0;
    protected GameDetailBean gameDetail = null;
    protected Drawable itemBackground = null;
    protected Paint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected float mRadius = 0f;
    protected RectF tempRect = new RectF();

    public GameInfoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        itemMargin = getResources().getDimensionPixelOffset(R.dimen.common_margin_5);
        itemPadding = getResources().getDimensionPixelOffset(R.dimen.common_margin_5);
        mRadius = getResources().getDimensionPixelOffset(R.dimen.common_dlg_radius);
        itemBackground = getResources().getDrawable(R.color.color_game_info_item_bg);
    }

    public void bindVersion(VersionInfo versionInfo) {
        showTimeText = false;
        items.clear();
        // Language and size go first so that drawItem can treat indexes 0 and 1 specially.
        LabelItem lang = new LabelItem(versionInfo.lang);
        lang.textColor = getResources().getColor(R.color.color_blue);
        items.add(lang);

        LabelItem fileSize = new LabelItem(FileUtils.formatSize(versionInfo.fileSize));
        fileSize.textColor = getResources().getColor(R.color.color_blue);
        items.add(fileSize);

        addVersionTags(versionInfo, true);
    }

    /**
     * Appends tag chips to the existing items without clearing them.
     */
    public void addVersionTags(VersionInfo versionInfo, boolean hasTags) {
        this.hasVersionTags = hasTags;

        if (!TextUtils.isEmpty(versionInfo.versionTags)) {
            // Tags are separated by single spaces, so two consecutive spaces produce an empty
            // label.
            for (String s : versionInfo.versionTags.split(" ")) {
                LabelItem labelItem = new LabelItem(s);
                labelItem.textColor = 0xffffffff;
                items.add(labelItem);
            }
            invalidate();
        } else if (!hasTags) {
            setVisibility(GONE);
        }
    }

    public void setGameDetail(GameDetailBean gameDetail) {
        this.gameDetail = gameDetail;
        setClickable(true);
    }

    public void setTimeText(GameInfoAndTagBean gameInfoAndTagBean) {
        // A reservation takes precedence over a test. When neither applies, the text and the mode
        // stay as they were.
        if (gameInfoAndTagBean.game.versionInfo.isReserve()) {
            setText(DateFormatter.formatOpenTestDate(gameInfoAndTagBean.game.versionInfo.bespeakTime));
            showTimeText = true;
        } else if (gameInfoAndTagBean.game.versionInfo.isTest()) {
            if (gameInfoAndTagBean.game.versionInfo.testEndTime > 0) {
                setText(DateFormatter.formatDeadlineTestDate(gameInfoAndTagBean.game.versionInfo.testEndTime));
            } else {
                setText(R.string.text_game_test_time_none);
            }
            showTimeText = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Time mode skips the chips entirely and draws only the text.
        if (showTimeText) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        float currentX = getPaddingLeft() + itemPadding;

        for (int i = 0; i < items.size(); i++) {
            LabelItem labelItem = items.get(i);

            if (!labelItem.laidOut) {
                labelItem.x = currentX;
                // Centres the baseline vertically; the ascent is negative. For example, height 40,
                // ascent -20 and descent 5 give (40 + 20 - 5) / 2 = 27.5.
                labelItem.y = (getHeight() - getPaint().ascent() - getPaint().descent()) / 2f;
                labelItem.laidOut = true;
                labelItem.rect.set(
                        (int) (labelItem.x - itemPadding),
                        0,
                        (int) (labelItem.x + getPaint().measureText(labelItem.text) + itemPadding),
                        getHeight()
                );
                // The next chip's text starts one margin and one padding past this chip's edge.
                // For example, x 10, text width 50 and padding 5 give right = 65, and margin 5
                // then gives a next x of 75.
                currentX = labelItem.rect.right + itemMargin + itemPadding;
            }

            // Stops at the first chip that overflows, so every chip after it is hidden as well.
            if (labelItem.rect.right > getWidth() - getPaddingRight()) {
                return;
            }

            drawItem(canvas, labelItem, i);

            getPaint().setColor(labelItem.textColor);
            canvas.drawText(labelItem.text, labelItem.x, labelItem.y, getPaint());
        }
        canvas.restore();
    }

    private void drawItem(Canvas canvas, LabelItem labelItem, int index) {
        if (hasVersionTags && index < 2) {
            itemBackground.setBounds(labelItem.rect);
            itemBackground.draw(canvas);
        } else {
            // The tag index counts from the first tag: with version labels present, items 2, 3 and
            // 4 get tagColors[0], [1] and [0].
            mPaint.setColor(tagColors[(index - (hasVersionTags ? 2 : 0)) % tagColors.length]);
            tempRect.set(labelItem.rect);
            canvas.drawRoundRect(tempRect, mRadius, mRadius, mPaint);

        }
    }

}
