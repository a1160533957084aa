/*
 * A Glide target that passes a successful image to the onImageReady hook, which does nothing
 * unless a subclass overrides it. On failure it logs a debug line and gives the error drawable to
 * onLoadStarted. On clear it gives the placeholder to onLoadStarted. In both cases the call ends
 * in SimpleTarget's default handling.
 */
package com.fenrevel.market.ui.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ss.android.LogUtil;

public class DrawableTarget<Z extends Drawable> extends SimpleTarget<Z> {
    @Override
    public void onResourceReady(Z resource, @Nullable Transition<? super Z> transition) {
        onImageReady(resource, transition);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        LogUtil.debug(" >>> onLoadFailed");
        onLoadStarted(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        onLoadStarted(placeholder);
    }

    public void onImageReady(Z drawable, Transition<? super Z> transition) {}
}
