/*
 * Compound text view that draws a badge over its text and drawables, with the badge picked by
 * calling useHeaderDelegate or useItemDelegate. After each layout the view passes its size to that
 * badge, and it also forwards each draw pass and detachment. Until one of those methods runs, no
 * badge is drawn. Compound drawables report 36 for both width and height.
 */
package com.fenrevel.market.widget.text.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenrevel.market.ui.badge.Badge;
import com.fenrevel.market.ui.badge.GameBadge;
import com.fenrevel.market.ui.badge.TaskBadge;
import com.fenrevel.market.widget.text.compound.DefaultCompoundTextView;

public class UserManagerHeaderItemView extends DefaultCompoundTextView {

    /**
     * Null until useHeaderDelegate or useItemDelegate runs. Each call replaces any earlier badge.
     */
    private Badge delegate;

    public UserManagerHeaderItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void useHeaderDelegate(boolean isNeedMigrate) {
        delegate = new TaskBadge(this);
    }

    public void useItemDelegate(boolean isNeedMigrate) {
        delegate = new GameBadge(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (delegate != null) {
            delegate.onDetachedFromWindow();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The badge draws after the text and drawables, so it paints on top of them.
        super.onDraw(canvas);
        if (delegate != null) {
            delegate.onDraw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (delegate != null) {
            // The badge gets the final view size after every layout pass, including ones where
            // nothing changed.
            delegate.layoutBounds(getWidth(), getHeight());
        }
    }

    @Override
    protected int getDrawableWidth() {
        return 36;
    }

    @Override
    protected int getDrawableHeight() {
        return 36;
    }
}
