/*
 * Bottom-tab item that overlays a ToggleBadge, built with the default layout on, on top of the
 * shared tab item. After each layout the view passes its size to the badge. It also forwards each
 * draw pass and window detachment, and draws the badge after the text so it lands on top.
 */
package com.fenrevel.market.widget.text.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenrevel.market.ui.badge.Badge;
import com.fenrevel.market.ui.badge.ToggleBadge;

public class MainTabRecommendItemView extends MainTableItemView {

	/**
	 * Field initializers run after the superclass constructors, so this is still null while
	 * MainTableItemView's constructor runs.
	 */
	Badge recommendDelegate = new ToggleBadge(this).setUseDefaultLayout(true);

	public MainTabRecommendItemView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (recommendDelegate != null) {
			recommendDelegate.onDetachedFromWindow();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (recommendDelegate != null) {
			recommendDelegate.onDraw(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (recommendDelegate != null) {
			recommendDelegate.layoutBounds(getWidth(), getHeight());
		}
	}
}
