/*
 * A Glide target for images bound for RemoteViews. It holds a label, the RemoteViews and an extra
 * string, and passes a bitmap result once to the subclass's onImageLoaded. The done flag stops
 * repeat deliveries. setDone(false) allows the next result through.
 */
package com.fenrevel.market.ui.target;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class RemoteViewsTarget<Z extends Drawable> extends SimpleTarget<Z> {

    private boolean done;
    private String extra;
    private String label;
    private RemoteViews remoteViews;

    public RemoteViewsTarget(String label, RemoteViews remoteViews, String extra) {
        this.extra = extra;
        this.label = label;
        this.remoteViews = remoteViews;
    }

    public void setDone(boolean value) {
        done = value;
    }

    public RemoteViews getRemoteViews() {
        return remoteViews;
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        // Deliver only the first result
        if (done) {
            return;
        }
        // done is set before the type check, so a result that is not a BitmapDrawable also uses up
        // the single delivery without calling onImageLoaded.
        done = true;
        if (resource instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
            onImageLoaded(label, bitmapDrawable, remoteViews, extra);
        }
    }

    public abstract void onImageLoaded(String label, BitmapDrawable drawable, RemoteViews remoteViews, String extra);
}
