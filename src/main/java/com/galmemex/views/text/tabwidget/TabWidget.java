/*
 * Draws a row of text tabs inside one TextView and uses its bottom compound drawable as an
 * indicator that slides under the selection. Each draw first lets the subclass place tab bounds in
 * layoutItems. drawItems then styles and centres each label while advancing drawX to the indicator
 * position, and drawIndicator centres the drawable on it. A pager drives the selection through
 * setSelection, and taps found by the press hit test move the pager. The laidOut flag keeps bounds
 * until items, text or centering change.
 */
package com.galmemex.views.text.tabwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.fenrevel.market.util.ViewHelper;
import com.gamebox.shiba.R;
import com.fenrevel.market.callback.common.ScrollView2;
import com.fenrevel.market.util.PressFeedback;

public abstract class TabWidget extends TextView {

    /**
     * Holds twice the attribute value; a measured tab adds it once, so a centred label gets the
     * attribute's width on each side.
     */
    protected float itemSpacing = 0f; // 点击区域间隔
    protected boolean centered; // 是否居中显示

    protected List<TabItem> items = new ArrayList<TabItem>();
    /**
     * Mirrors items.size() after setItems and bounds the drawing and separator loops.
     */
    protected int itemCount = 0;
    protected float baselineY = 0;
    protected float startX = 0;
    protected int drawX = 0;
    protected boolean laidOut = false;
    protected int selectedIndex = 0;
    protected int targetIndex = 0;
    private int hitIndex = 0;

    protected boolean iconLaidOut = false;
    protected Rect iconBounds = new Rect();
    protected Rect indicatorRect = new Rect();
    protected int indicatorColor = 0;
    protected float selectionOffset = 0;
    protected boolean boldSelected = false;
    protected boolean boldDefault = false;
    /**
     * Zero means the selected tab uses the normal text size.
     */
    protected float selectedTextSize = 0;
    protected float defaultTextSize = 0;

    protected float touchSlop = 0;

    protected ScrollView2 pager = null;

    protected abstract void layoutItems();

    public TabWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabWidget);
        itemSpacing = ta.getDimension(R.styleable.TabWidget_twItemSpacing, 0) * 2;
        boldSelected = ta.getBoolean(R.styleable.TabWidget_twBoldSelected, false);
        selectedTextSize = ta.getDimension(R.styleable.TabWidget_twSelectedTextSize, 0);
        indicatorColor = ta.getColor(R.styleable.TabWidget_twIndicatorColor, 0);
        ta.recycle();
        init(context);

        // Read after the base TextView has applied its attributes; setTextSize keeps it current
        // later.
        defaultTextSize = getTextSize();
        boldDefault = getPaint().isFakeBoldText();
    }

    public TabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabWidget(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setId(R.id.tab_widget);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        new PressFeedback.Builder(this)
                .setCallback(new PressFeedback.PressCallback() {
                    @Override
                    public int hitTest(float x, float y) {
                        // When no tab contains the point, the previous hit index is returned,
                        // starting at 0.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).bounds.contains(x, y)) {
                                hitIndex = i;
                                break;
                            }
                        }
                        return hitIndex;
                    }

                    @Override
                    public void onItemPressed(int index) {
                        try {
                            // Without a pager, a tap only gives press feedback; any exception from
                            // the pager is printed and ignored.
                            if (pager != null) {
                                pager.setCurrentItem(index);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setClickable(true)
                .build();
    }

    public void setItems(String[] items) {
        laidOut = false;
        this.items.clear();
        for (String item : items) {
            TabItem tabItem = new TabItem();
            tabItem.text = item;
            tabItem.bounds = new RectF();
            // Widths use the paint's size at this moment, so a later text size change leaves them
            // stale until items are set again.
            tabItem.textWidth = getPaint().measureText(item);
            accumulateWidth(tabItem.textWidth);
            this.items.add(tabItem);
        }
        itemCount = this.items.size();
        // Layout is requested so that subclasses that measure their own width can resize.
        requestLayout();
        invalidate();
    }

    protected void accumulateWidth(float textWidth) {
    }

    /**
     * The new text is measured again, and the tabs are laid out again at the next draw. The index
     * must be in range.
     */
    public void setItemText(int index, String text) {
        items.get(index).text = text;
        items.get(index).textWidth = getPaint().measureText(text);
        laidOut = false;
        requestLayout();
        invalidate();
    }

    /**
     * The offset is a fraction of the selected tab's separator width, so 0.5 puts the indicator
     * halfway toward the next tab's centre.
     */
    public void setSelection(int pos, int targetPos, float offset) {
        this.selectedIndex = pos;
        this.targetIndex = targetPos;
        this.selectionOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            layoutItems();
            // drawItems and drawIndicator both move drawX, so it must restart at the row start
            // before each frame.
            drawX = (int) startX;
            drawItems(canvas);
            drawIndicator(canvas);
        } catch (Exception e) {
        }
    }

    protected void drawItems(Canvas canvas) {
        boolean beyond = false; // 是否已越过选中的 Item
        float startX = this.startX;
        int distance = selectedIndex;
        for (int i = 0; i < itemCount; i++) {
            TabItem item = items.get(i);
            float itemWidth = item.bounds.width();
            // The target tab is used only while it differs from the selected one. drawX adds whole
            // widths of earlier tabs, then half of this tab plus the offset share. With tabs 100
            // and 120 wide, start 0, tab 0 selected and offset 0.5, drawX = 50 + 110 × 0.5 = 105.
            // Being an int, drawX truncates after each addition.
            distance = (targetIndex == selectedIndex) ? selectedIndex : targetIndex;
            if (distance == i) {
                drawX += itemWidth / 2f;
                drawX += item.separatorWidth * selectionOffset;
                beyond = true;
            } else if (!beyond) {
                drawX += itemWidth;
            }

            float textWidth = item.textWidth;
            // The selected tab gets the selected-state color, plus the larger size when set, which
            // needs a new width for centering.
            if (selectedIndex == i) {
                getPaint().setColor(getTextColors().getColorForState(ViewHelper.STATE_SELECTED_ARRAY, getTextColors().getDefaultColor()));
                if (selectedTextSize > 0f) {
                    getPaint().setTextSize(selectedTextSize);
                    textWidth = getPaint().measureText(item.text);
                }
                if (boldSelected) {
                    getPaint().setFakeBoldText(boldSelected);
                }
            } else {
                if (selectedTextSize > 0f) {
                    getPaint().setTextSize(defaultTextSize);
                }
                getPaint().setFakeBoldText(boldDefault);
                getPaint().setColor(getTextColors().getDefaultColor());
            }
            // The local startX follows the previous tab's right edge, and the label is centred in
            // this tab's width.
            float dx = startX + (item.bounds.width() - textWidth) / 2f;

            {
                boolean first = (i == 0), last = (i == itemCount - 1);
                boolean selected = (selectedIndex == i);
                onDrawItemFrame(canvas, item, first, last, selected);
            }

            // Both hooks run before the label, so anything they draw sits beneath the text.
            onDrawItemContent(canvas, item, i, dx, baselineY);
            canvas.drawText(item.text, dx, baselineY, getPaint());
            startX = item.bounds.right;
        }
    }

    protected void onDrawItemContent(Canvas canvas, TabItem item, int index,
                                     float dx, float baseLine) {
    }

    protected void onDrawItemFrame(Canvas canvas, TabItem item,
                                   boolean firstItem, boolean lastItem, boolean selectedItem) {
    }

    protected void drawIndicator(Canvas canvas) {
        // Index 3 is the bottom compound drawable.
        Drawable drawable = getCompoundDrawables()[3];
        if (drawable != null) {
            // Icon bounds are fixed once the height is known, sitting on the bottom padding at the
            // drawable's natural size.
            if (!iconLaidOut && getHeight() > 0) {
                iconLaidOut = true;
                // Calc icon bounds
                int l = 0;
                int t = getHeight() - getPaddingBottom() - drawable.getIntrinsicHeight();
                int r = l + drawable.getIntrinsicWidth();
                int b = t + drawable.getIntrinsicHeight();
                iconBounds.set(l, t, r, b);
            }
            // Shifting left by half the icon width centres it on drawX.
            drawX -= drawable.getIntrinsicWidth() / 2;
            iconBounds.offsetTo(drawX, iconBounds.top);
            drawable.setBounds(iconBounds);
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centres the text box between the paddings: with height 48, no padding, ascent -20 and
        // descent 5, the box is 25 tall and the baseline is 11.5 + 20 = 31.5.
        baselineY = getPaddingTop() + (getHeight() - getPaddingTop()
                - getPaddingBottom() - (-getPaint().ascent() + getPaint().descent())) / 2f - getPaint().ascent();
        if (getCompoundDrawables()[3] != null) {
            indicatorRect.left = 0;
            indicatorRect.top = getHeight()
                    - getCompoundDrawables()[3].getBounds().height();
            indicatorRect.right = getWidth();
            indicatorRect.bottom = getHeight();
        }
    }

    public void setPager(ScrollView2 pager) {
        this.pager = pager;
    }

    /**
     * Adds the widths of the tabs before position index - 1, so index 3 sums tabs 0 and 1. Each
     * addition truncates to int, and an index past the list returns 0 through the caught
     * exception.
     */
    public int getWidthBefore(int index) {
        int result = 0;
        try {
            for (int i = 0; i < index - 1; i++) {
                result += items.get(i).bounds.width();
            }
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        // Clearing laidOut makes the next draw place the tabs again.
        laidOut = false;
        invalidate();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        defaultTextSize = getTextSize();
    }

    /**
     * separatorWidth is the distance from this tab's centre to the next tab's centre, recomputed
     * on each draw.
     */
    public class TabItem {
        public String text = "";
        public float textWidth = 0;
        public RectF bounds = new RectF();
        public Path path = new Path();
        public float separatorWidth = 0;
    }
}
