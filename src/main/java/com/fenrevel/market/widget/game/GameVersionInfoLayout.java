/*
 * Shows a game's version details on a text view in one of two ways. When builder text or time text
 * has been set, the text is drawn by the superclass. Otherwise onDraw paints a row of rounded tags
 * itself: language and file size from bindVersionInfo, followed by the space-separated version
 * tags that addVersionTags appends. Tag positions are computed on the first draw and cached in
 * each VersionTag. setSolidColors and setStartOffset change colours and the starting x for later
 * draws.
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
import android.view.View;

import androidx.annotation.Nullable;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.bean.game.VersionInfo;

import java.util.ArrayList;
import java.util.List;

import common.BaseTextView;
import com.fenrevel.market.util.FileUtils;
import com.fenrevel.market.util.format.DateFormatter;

public class GameVersionInfoLayout extends BaseTextView {
    private boolean useSolidColor;
    private int mTextColor;
    private int solidColor;
    /**
     * A negative value, such as the default -1, makes the first tag start at tagPadding instead.
     */
    private int startOffset = -1;

    public class VersionTag {
        /**
         * x and y are the text baseline origin and rect is the tag's background box. All three are
         * filled once, on the first draw, and laidOut keeps them from being recomputed.
         */
        float x = 0;
        float y = 0;
        boolean laidOut = false;
        Rect rect = new Rect();
        String text = "";
        int textColor = 0;

        public VersionTag(String text) {
            this.text = text;
        }
    }

    protected static int[] tagColors = new int[]{
            0xFFF56682,
            0xFF7F97EF
    };

    protected int tagGap = 0;
    protected List<VersionTag> tags = new ArrayList<>();
    /**
     * Only the first tagCount entries are drawn; bindVersionInfo and addVersionTags set it to the
     * number of tags they hold.
     */
    protected int tagCount = 0;
    protected int tagPadding = 0;
    protected GameDetailBean gameDetail = null;
    protected Drawable tagBackground = null;
    protected Paint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected float mRadius = 0;
    protected RectF roundRect = new RectF();
    protected boolean useTagBackground = false;
    protected boolean hasTimeText = false;
    protected boolean hasBuilderText = false;

    public GameVersionInfoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tagGap = getResources().getDimensionPixelOffset(R.dimen.common_margin_5);
        tagPadding = getResources().getDimensionPixelOffset(R.dimen.common_margin_5);
        mRadius = getResources().getDimensionPixelOffset(R.dimen.common_dlg_radius);
        tagBackground = getResources().getDrawable(R.color.color_game_info_item_bg);
    }

    public void bindVersionInfo(VersionInfo versionInfo) {
        // Leaves time mode; builder mode, once set by showHomeTag or showCalsaniaTag, still wins in
        // onDraw.
        hasTimeText = false;
        // Clearing drops the old tags together with their cached positions, so the new list is
        // laid out afresh on the next draw.
        tags.clear();
        VersionTag lang = new VersionTag(versionInfo.lang);
        lang.textColor = getResources().getColor(R.color.color_blue);
        tags.add(lang);
        VersionTag fileSize = new VersionTag(FileUtils.formatSize(versionInfo.fileSize));
        fileSize.textColor = getResources().getColor(R.color.color_blue);
        tags.add(fileSize);
        tagCount = tags.size();
        addVersionTags(versionInfo, true);
    }

    public void showHomeTag(GameInfo gameInfo) {
        hasBuilderText = true;
        setText(gameInfo.getHomeTagBuilder());
    }

    public void showCalsaniaTag(GameInfo gameInfo) {
        hasBuilderText = true;
        setText(gameInfo.getCalsaniaBuilder());
    }

    @Override
    public int getTopExtra() {
        if (hasBuilderText) {
            return 12;
        } else {
            return 0;
        }
    }

    @Override
    public int getBottomExtra() {
        if (hasBuilderText) {
            return 12;
        } else {
            return 0;
        }
    }

    public void addVersionTags(VersionInfo versionInfo, boolean useTagBackground) {
        this.useTagBackground = useTagBackground;
        if (!TextUtils.isEmpty(versionInfo.versionTags)) {
            // The local array hides the tags field, which is why the list is reached through
            // this.tags.
            String[] tags = versionInfo.versionTags.split(" ");
            for (String tag : tags) {
                VersionTag t = new VersionTag(tag);
                t.textColor = 0xFFFFFFFF;
                this.tags.add(t);
            }
            tagCount = this.tags.size();

            invalidate();
        } else {
            // An empty tag string hides the whole view only when background mode is off;
            // bindVersionInfo passes true, so its language and size tags stay visible.
            if (!useTagBackground) {
                setVisibility(View.GONE);
            }
        }
    }

    public void setGameDetail(GameDetailBean gameDetail) {
        this.gameDetail = gameDetail;
        setClickable(true);
    }

    public void showReserveOrTestTime(GameInfo gameInfo) {
        // If the version is neither reserve nor test, the text and hasTimeText are left unchanged.
        if (gameInfo.versionInfo.isReserve()) {
            setText(DateFormatter.formatOpenTestDate(gameInfo.versionInfo.bespeakTime));
            hasTimeText = true;
        } else if (gameInfo.versionInfo.isTest()) {
            if (gameInfo.versionInfo.testEndTime > 0) {
                setText(DateFormatter.formatDeadlineTestDate(gameInfo.versionInfo.testEndTime));
            } else {
                setText(R.string.text_game_test_time_none);
            }
            hasTimeText = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Either flag switches to plain text drawing, so the tag row is not painted while any
            // text mode is set.
            if (hasBuilderText || hasTimeText) {
                super.onDraw(canvas);
                return;
            }
            canvas.save();
            // Both startOffset and tagPadding are measured from the left padding.
            float x = (startOffset >= 0 ? startOffset : tagPadding) + getPaddingLeft();

            for (int i = 0; i < tagCount; i++) {
                VersionTag tag = tags.get(i);
                if (!tag.laidOut) {
                    tag.x = x;
                    // The baseline is centred vertically: height 40, ascent -12 and descent 3 give
                    // y = (40 + 12 - 3) / 2 = 24.5.
                    tag.y = (getHeight() - getPaint().ascent() - getPaint().descent()) / 2f;
                    tag.laidOut = true;
                    int left, right, top, bottom;
                    left = (int) (tag.x - tagPadding);
                    right = (int) ((tag.x + getPaint().measureText(tag.text) + tagPadding));
                    top = 0;
                    bottom = getHeight();
                    tag.rect.set(left, top, right, bottom);
                    // With tagPadding 10, tagGap 10 and text 40 wide starting at x 10, the box
                    // spans 0 to 60 and the next text starts at 80.
                    x = right + tagGap + (tagPadding);
                }
                // Drawing stops at the first tag whose box passes the content's right edge, so any
                // later tags are not shown either.
                if (tag.rect.right > getWidth() - getPaddingRight())
                    return;
                drawTag(canvas, tag, i);
                // In solid mode every tag's text uses mTextColor; otherwise each tag uses its own
                // colour, blue for language and size and white for version tags.
                if (useSolidColor) {
                    getPaint().setColor(mTextColor);
                } else {
                    getPaint().setColor(tag.textColor);
                }
                canvas.drawText(tag.text, tag.x, tag.y, getPaint());
            }
            canvas.restore();
        } catch (Exception e) {
        }
    }

    private void drawTag(Canvas canvas, VersionTag tag, int index) {
        if (useSolidColor) {
            mPaint.setColor(solidColor);
            roundRect.set(tag.rect);
            canvas.drawRoundRect(roundRect, mRadius, mRadius, mPaint);
        } else {
            // the first two tags (language and size) use the background drawable
            if (useTagBackground && index < 2) {
                tagBackground.setBounds(tag.rect);
                tagBackground.draw(canvas);
            } else {
                // Outside background mode a stays 0, so tags 0, 1 and 2 take tagColors[0], [1] and
                // [0].
                int a = 0;
                if (useTagBackground) {
                    a = 2;
                }
                // Offsets by two in background mode, so the first colored tag gets tagColors[0];
                // further tags take the colours in turn.
                mPaint.setColor(tagColors[(index - a) % tagColors.length]);
                roundRect.set(tag.rect);
                canvas.drawRoundRect(roundRect, mRadius, mRadius, mPaint);
            }
        }
    }

    public void setSolidColors(boolean useSolidColor, int textColor, int solidColor) {
        mTextColor = textColor;
        this.solidColor = solidColor;
        this.useSolidColor = useSolidColor;
    }

    /**
     * Takes effect only for tags that have not yet been laid out, since cached positions are not
     * recomputed.
     */
    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }
}
