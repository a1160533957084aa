/*
 * A compound-drawable text item whose top icon is loaded by tag and which can carry an optional
 * Badge. The badge exists only after initDelegate, and the detach, draw and layout hooks forward
 * to it only when it is set. loadIcon requests an image for the tag and installs it as the top
 * compound drawable when the result's label matches.
 */
package com.fenrevel.market.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenrevel.market.ui.badge.Badge;
import com.fenrevel.market.ui.badge.ToggleBadge;
import com.fenrevel.market.ui.target.IndexedTarget;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.ViewHelper;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.widget.text.compound.BaseCompoundTextView;

public class GameHomeTagItemView extends BaseCompoundTextView {

    /**
     * Null until initDelegate, so a view that never calls it draws and lays out with no badge.
     */
    private Badge tagDelegate;

    public GameHomeTagItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called before layout and drawing for the badge to be laid out and drawn.
     */
    public void initDelegate() {
        tagDelegate = new ToggleBadge(this);
    }

    /**
     * A result is applied only if its label equals this call's tag, so an image returned for a
     * different label is ignored.
     */
    public void loadIcon(final String tag) {
        new ImageLoader.RequestBuilder()
                .setContext(ViewUtils.unwrapActivity(getContext()))
                .setModel(tag)
                .setPlaceholderColor()
                .setTarget(new IndexedTarget() {
                    @Override
                    public void onIndexedImage(int index, String label, Drawable drawable) {
                        if (tag.equals(label)) {
                            GameHomeTagItemView.this.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        }
                    }
                }.setLabel(tag)).start3();
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        // After the normal state refresh, ViewHelper is asked to update compound drawable 1, which
        // in TextView's left-top-right-bottom order is the top slot used by loadIcon.
        ViewHelper.setCompoundDrawablePressed(this, 1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tagDelegate != null) {
            tagDelegate.onDetachedFromWindow();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tagDelegate != null) {
            tagDelegate.onDraw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (tagDelegate != null) {
            // The badge is given the view's final size after every layout pass.
            tagDelegate.layoutBounds(getWidth(), getHeight());
        }
    }

    /**
     * Size values reported to BaseCompoundTextView for this item: 31 wide and 25 high.
     */
    @Override
    protected int getDrawableWidth() {
        return 31;
    }

    @Override
    protected int getDrawableHeight() {
        return 25;
    }
}
