/*
 * Draws a row of tag chips onto a text view and turns a tap on a chip into navigation to that
 * tag's detail screen. setTags replaces the TagItem list and invalidates the view. The next onDraw
 * places each unplaced item once, from left to right, and caches its text origin and hit rectangle
 * on the item. setDetail installs a PressFeedback callback whose hitTest reads those cached
 * rectangles, so taps can only find chips after a draw has placed them. pressedIndex is shared
 * between the callback and onDraw so the pressed chip is painted in the view's drawable state.
 */
package com.fenrevel.market.widget.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameDetailBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.util.PressFeedback;
import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.nav.GameNavigator;

import java.util.ArrayList;
import java.util.List;

public class GameTagLayout extends AppCompatTextView {

    /**
     * Horizontal gap in pixels between one chip's background rectangle and the next.
     */
    protected int tagSpacing = 0;
    protected List<TagItem> tagItems = new ArrayList<>();

    /**
     * Inner padding in pixels on each side of a chip's text, between the text and its background
     * edge.
     */
    protected int tagPadding = 0;

    /**
     * Index of the chip currently under the finger; -1 means no chip is pressed.
     */
    protected int pressedIndex = -1;

    protected GameDetailBean detail = null;
    protected Drawable tagDrawable = null;

    public GameTagLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        tagSpacing = getResources().getDimensionPixelOffset(R.dimen.common_line_large);
        tagPadding = getResources().getDimensionPixelOffset(R.dimen.common_line_5);
        tagDrawable = getResources().getDrawable(R.drawable.drawable_selector_blue_tag);
    }

    /**
     * Every new item starts with laidOut false, so its position and rectangle are computed on the
     * next onDraw rather than here.
     */
    public void setTags(List<GameTagInfo> tagInfos) {
        tagItems.clear();
        for (GameTagInfo tagInfo : tagInfos) {
            TagItem item = new TagItem();
            item.x = 0;
            item.y = 0;
            item.tagInfo = tagInfo;
            tagItems.add(item);
        }

        invalidate();
    }

    /**
     * Each call builds a new PressFeedback on this view; the callback reads tagItems and
     * pressedIndex live, so later setTags calls are seen without rebinding.
     */
    public void setDetail(GameDetailBean detail) {
        this.detail = detail;

        // 处理点击事件
        new PressFeedback.Builder(this)
                .setCallback(new PressFeedback.PressCallback() {
                    @Override
                    public int hitTest(float x, float y) {
                        // The first chip whose cached rectangle contains the touch point is stored
                        // in pressedIndex, so onDraw paints that chip pressed; the coordinates are
                        // truncated to int before the test.
                        for (int i = 0; i < tagItems.size(); i++) {
                            TagItem tagItem = tagItems.get(i);
                            if (tagItem.rect.contains((int) x, (int) y)) {
                                pressedIndex = i;
                                break;
                            }
                        }

                        return pressedIndex;
                    }

                    @Override
                    public void onItemPressed(int index) {
                        try {
                            // The index comes from hitTest; any exception from the lookup or the
                            // navigation is printed and swallowed, so a bad tap does not crash the
                            // view.
                            TagItem tagItem = tagItems.get(index);
                            GameNavigator.openGameTagDetail(
                                    ViewUtils.unwrapActivity(getContext()),
                                    tagItem.tagInfo,
                                    false
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void release() {
                        // Clearing the index makes the next draw paint every chip in the empty
                        // state.
                        pressedIndex = -1;
                    }

                })
                .setClickable(true)
                .build();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        // The first text origin is offset by tagPadding so that its rectangle starts exactly at
        // the left padding: with paddingLeft 10 and tagPadding 5, x is 15 and rect.left is 10.
        float curX = getPaddingLeft() + tagPadding;
        TagItem tagItem = null;

        for (int i = 0; i < tagItems.size(); i++) {
            tagItem = tagItems.get(i);

            // Placement happens only once per item, so a later change of size or text size does
            // not move chips that are already placed.
            if (!tagItem.laidOut) {
                tagItem.x = curX;
                // 默认居中
                tagItem.y = (getHeight() - getPaint().ascent() - getPaint().descent()) / 2;

                tagItem.laidOut = true;

                int left = (int) (tagItem.x - tagPadding);
                int right = (int) (tagItem.x + getPaint().measureText(tagItem.tagInfo.name) + tagPadding);
                int top = 0;
                int bottom = getHeight();

                tagItem.rect.set(
                        left,
                        top,
                        right,
                        bottom
                );

                // The next text origin skips this chip's right edge, the spacing and the next
                // chip's own padding: with right 60, spacing 8 and padding 5, curX becomes 73 and
                // the next rect.left is 68.
                curX = right + tagSpacing + tagPadding;
            }

            // 超出部分不留给绘制
            if (tagItem.rect.right > getWidth() - getPaddingRight()) {
                // The first chip that crosses the right padding is not drawn, and neither is any
                // chip after it.
                return;
            }

            // 绘制
            if (pressedIndex == i) {
                // Only the pressed chip takes the view's current drawable state; every other chip
                // is reset to the empty state, because one Drawable instance is shared by all
                // chips.
                tagDrawable.setState(getDrawableState());
            } else {
                tagDrawable.setState(ViewHelper.EMPTY_STATE_ARRAY);
            }
            tagDrawable.setBounds(tagItem.rect);
            tagDrawable.draw(canvas);

            canvas.drawText(tagItem.tagInfo.name, tagItem.x, tagItem.y, getPaint());
        }

        canvas.restore();
    }

    /**
     * Per-chip layout cache: text origin, background and hit rectangle, and the tag it shows.
     */
    protected class TagItem {
        boolean laidOut = false;
        float x = 0;
        float y = 0;
        Rect rect = new Rect();

        GameTagInfo tagInfo = null;
        Drawable drawable = null;
    }

}
