/*
 * Bottom-tab item that draws a CombinedBadge over the shared tab item. After each layout the view
 * passes its size to the badge. It also draws the badge after its own content on each pass and
 * tells the badge when the view leaves the window.
 */
package com.fenrevel.market.widget.text.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenrevel.market.ui.badge.CombinedBadge;

public class MainTabUserItemView extends MainTableItemView {

	/**
	 * Set by a field initializer, so it stays null until the superclass constructors have
	 * finished.
	 */
	CombinedBadge userDelegate = new CombinedBadge(this);

	public MainTabUserItemView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (userDelegate != null) {
			userDelegate.onDetachedFromWindow();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (userDelegate != null) {
			userDelegate.onDraw(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (userDelegate != null) {
			userDelegate.layoutBounds(getWidth(), getHeight());
		}
	}
}
