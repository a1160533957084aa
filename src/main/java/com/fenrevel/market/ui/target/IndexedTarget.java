/*
 * A drawable target that carries an index and a label, both set by chained setters. Each
 * successful image is passed with them to onIndexedImage. If the setters are never called, the
 * index is 0 and the label is null.
 */
package com.fenrevel.market.ui.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public class IndexedTarget<Z extends Drawable> extends DrawableTarget<Z> {

    private String label;
    private int mIndex;

    public IndexedTarget setLabel(String label) {
        this.label = label;
        return this;
    }

    public IndexedTarget setIndex(int index) {
        this.mIndex = index;
        return this;
    }

    @Override
    public final void onImageReady(Z drawable, Transition<? super Z> transition) {
        onIndexedImage(mIndex, label, drawable);
    }

    public void onIndexedImage(int index, String label, Z drawable) {

    }
}
