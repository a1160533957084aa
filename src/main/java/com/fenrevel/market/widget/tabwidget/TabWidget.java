/*
 * Draws a row of text tabs in one view, and slides a bottom indicator drawable between them as a
 * pager scrolls. Layout is lazy: onDraw calls the subclass's layoutItems, which works only while
 * laidOut is false, and setItems or setItemText clear that flag. setSelection stores the current
 * index, the previous index and the scroll fraction, then redraws. PressFeedback maps a touch to a
 * tab by testing it against each item's bounds and passes the index to the ScrollView2 listener
 * through setCurrentItem. drawItems accumulates the indicator's x in drawX and drawBottomDrawable
 * then uses it, so they must run in that order.
 */
package com.fenrevel.market.widget.tabwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.callback.common.ScrollView2;
import com.fenrevel.market.util.PressFeedback;
import com.fenrevel.market.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class TabWidget extends AppCompatTextView {
    private static final long animDurationShort = 100;
    private static final long animDurationLong = 200;


    /**
     * bounds are set by layoutItems and used for hit tests and drawing. gap stays 0 for the last
     * tab, because layout only sets it for tabs that have a successor.
     */
    protected class TabItem {
        String text = "";
        float textWidth = 0;
        RectF bounds = new RectF();
        Path path = new Path();
        float gap = 0;
    }

    /** space-between */
    protected float itemSpacing = 0;

    protected List<TabItem> items = new ArrayList<>();
    protected float textBaseline = 0;
    protected float startX = 0;
    /**
     * Indicator centre x: it is reset to startX on each draw and advanced in drawItems.
     */
    protected int drawX = 0;
    protected boolean laidOut = false;
    protected int selectedIndex = 0;
    protected int lastSelectedIndex = 0;
    protected boolean centered;

    /**
     * This is kept between touches, so a touch outside every tab reports the previously hit tab (0
     * at first).
     */
    private int touchedIndex = 0;

    protected boolean drawableBoundsSet = false;
    protected Rect drawableBounds = new Rect();
    protected Rect bottomRect = new Rect();
    protected int backgroundColor = 0;

    /**
     * This fraction is multiplied by gap to move the indicator toward the next tab.
     */
    protected float scrollOffset = 0;

    private float touchSlop = 0;

    //---------------------外部的调用------------
    private ScrollView2 itemSelectListener = null;

    public TabWidget(Context context) {
        super(context);
        init(context);
    }

    public TabWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabWidget);
        // itemSpacing holds twice the dimension at attribute index 1, or 0 if it is absent.
        itemSpacing = a.getDimension(1, 0) * 2;
        a.recycle();
        init(context);
    }

    private void init(Context context) {
        setId(R.id.tab_widget);
        backgroundColor = getResources().getColor(R.color.color_common_white);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        final PressFeedback.Builder builder = new PressFeedback.Builder(this);
        builder.setCallback(new PressFeedback.PressCallback() {
            @Override
            public int hitTest(float x, float y) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).bounds.contains(x, y)) {
                        // The first tab whose bounds contain the point wins.
                        touchedIndex = i;
                        break;
                    }
                }
                return touchedIndex;
            }

            @Override
            public void onItemPressed(int index) {
                // Errors from the listener are printed, not passed on.
                try {
                        if (itemSelectListener != null) {
                            itemSelectListener.setCurrentItem(index);
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setClickable(true).build();
    }

    public void setItems(String[] items) {
        laidOut = false;
        this.items.clear();
        for (String t : items) {
            TabItem tabItem = new TabItem();
            tabItem.text = t;
            tabItem.bounds = new RectF();
            // Widths use the paint as it is now, so paint changes must happen before items are
            // set.
            tabItem.textWidth = getPaint().measureText(t);
            addItemWidth(tabItem.textWidth);
            this.items.add(tabItem);
        }
        // requestLayout lets a width-measuring subclass resize to the new total, and invalidate
        // redraws.
        requestLayout();
        invalidate();
    }
    /**
     * The new title is measured again, and the tabs are laid out again at the next draw.
     */
    public void setItemText(int index,String title){
        // index must be within items, otherwise List.get throws.
        items.get(index).text = title;
        items.get(index).textWidth = getPaint().measureText(title);
        laidOut = false;
        requestLayout();
        invalidate();
    }

    /**
     * A no-op by default; subclasses that track the total row width override it.
     */
    protected void addItemWidth(float tabItemWidth){}

    protected abstract void layoutItems();

    public void setSelection(int index, int lastIndex, float offset) {
        selectedIndex = index;
        lastSelectedIndex = lastIndex;
        scrollOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutItems();
        // drawX restarts from the row's start before drawItems accumulates into it.
        drawX = (int) startX;
        drawItems(canvas);
        drawBottomDrawable(canvas);
    }

    protected void drawItems(Canvas canvas) {
        float x = startX;
        int index = selectedIndex;
        boolean wentOnTheNext = false;
        for (int i = 0; i < items.size(); i++) {
            TabItem item = items.get(i);
            float w = item.bounds.width();
            // While the previous and current index differ, the indicator anchors on the previous
            // tab. With 100-wide tabs, a previous index of 1 and an offset of 0.5: 100 (tab 0) +
            // 50 (half of tab 1) + 100 × 0.5 = 200, halfway between the centres at 150 and 250.
            index = lastSelectedIndex == selectedIndex ? selectedIndex : lastSelectedIndex;
            if (index == i) {
                drawX = (int) (drawX + w / 2);
                drawX = (int) (drawX + item.gap * scrollOffset);
                wentOnTheNext = true;
            } else if (!wentOnTheNext) {
                // Widths of tabs before the anchor are added; tabs after it add nothing.
                drawX = (int) (drawX + w);
            }

            if (selectedIndex == i) {
                getPaint().setColor(getTextColors().getColorForState(ViewHelper.STATE_SELECTED_ARRAY, getTextColors().getDefaultColor()));
            } else {
                getPaint().setColor(getTextColors().getDefaultColor());
            }

            // x is the previous tab's right edge (startX for the first), so the label is centred
            // in its bounds.
            float textX = x + (item.bounds.width() - item.textWidth) / 2;
            // The background is drawn before the text so it sits underneath.
            drawItem(canvas, item, i == 0, i == items.size() - 1, selectedIndex == i);
            canvas.drawText(item.text, textX, textBaseline, getPaint());
            x = item.bounds.right;
        }
    }

    protected void drawItem(Canvas canvas, TabItem item, boolean isFirst, boolean isLast, boolean isSelected) {
    }

    protected void drawBottomDrawable(Canvas canvas) {
        // bottomRect stays empty unless onLayout found a bottom drawable.
        getPaint().setColor(backgroundColor);
        canvas.drawRect(bottomRect, getPaint());
        Drawable drawable = getCompoundDrawables()[3];
        if (drawable != null) {
            // Bounds are computed once, at the first draw with a height, anchored to the bottom
            // padding.
            if (!drawableBoundsSet && getHeight() > 0) {
                drawableBoundsSet = true;
                int top = getHeight() - getPaddingBottom() - drawable.getIntrinsicHeight();
                int left = 0;
                int right = left + drawable.getIntrinsicWidth();
                int bottom = top + drawable.getIntrinsicHeight();
                drawableBounds.set(left, top, right, bottom);
            }

            // This shifts left by half the drawable's width so it is centred on the indicator x.
            drawX = drawX - drawable.getIntrinsicWidth() / 2;
            drawableBounds.offsetTo(drawX, drawableBounds.top);
            drawable.setBounds(drawableBounds);
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This centres the text vertically: with a height of 48, no padding, an ascent of -14 and
        // a descent of 4, the baseline is (48 - 18) / 2 + 14 = 29.
        textBaseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - (-getPaint().ascent() + getPaint().descent())) / 2 - getPaint().ascent();

        if (getCompoundDrawables()[3] != null) {
            bottomRect.left = 0;
            // The band's height follows the drawable's current bounds.
            bottomRect.top = getHeight() - getCompoundDrawables()[3].getBounds().height();
            bottomRect.right = getWidth();
            bottomRect.bottom = getHeight();
        }
    }

    public void setOnItemSelectedListener(ScrollView2 listener) {
        itemSelectListener = listener;
    }

    /**
     * Sums the widths of the first index - 1 tabs (index 3 sums tabs 0 and 1). An index of 1 or
     * less, or any exception, gives 0.
     */
    public int getItemOffset(int index) {
        int offset = 0;
        try{
            for (int i = 0; i < index - 1; i++) {
                offset = (int) (offset + items.get(i).bounds.width());
            }
            return offset;
        }catch (Exception e){
            return 0;
        }

    }

    /**
     * centered is read only when layoutItems runs with laidOut false, so a change after layout
     * shows once setItems or setItemText clears the flag.
     */
    public void setCentered(boolean isCentered) {
        this.centered = isCentered;
        invalidate();
    }
}
