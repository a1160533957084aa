/*
 * Image span that starts with a placeholder drawable and asks ImageLoader for the image at src
 * with rounded corners. Both drawables share one bounds rectangle: screen width minus the
 * TextView's horizontal padding, at half that height. When onImageReady fires, the loaded drawable
 * replaces the placeholder and the TextView is invalidated. getDrawable and draw both read the
 * current field, so the swap shows on the next draw.
 */
package com.fenrevel.market.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.request.transition.Transition;
import com.gamebox.shiba.R;
import com.fenrevel.market.ui.target.DrawableTarget;
import com.fenrevel.market.util.ImageLoader;

public class RemoteImageSpan extends ImageSpan {
    private Drawable drawable;
    private Rect bounds;
    private int widthPixels;

    public RemoteImageSpan(Context context, TextView target, String src) {
        // A null drawable goes to the base with src as source, so getSource() still returns src
        // while this class supplies its own drawable.
        super((Drawable) null, src);
        widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int width = widthPixels - target.getPaddingLeft() - target.getPaddingRight();
        // Example: screen 1080 px, padding 20 + 20 gives width 1040 and height 520.
        int height = width * 360 / 720;
        bounds = new Rect(0, 0, width, height);
        drawable = context.getResources().getDrawable(R.drawable.shape_game_icon_default);
        new ImageLoader.RequestBuilder().setContext(context)
                .setModel(src)
                .setRoundedCorners(8.0F)
                .setTarget(new DrawableTarget<Drawable>() {
                    @Override
                    public void onImageReady(Drawable resource, Transition<? super Drawable> transition) {
                        drawable = resource;
                        // The loaded image gets the placeholder's bounds, so the span keeps its
                        // measured size and invalidate just redraws it.
                        drawable.setBounds(bounds);

                        target.invalidate();
                    }
                })
                .start3();
        // Set after the load starts; if onImageReady ran inside start3, drawable is already the
        // loaded one and this only sets the same bounds again.
        drawable.setBounds(bounds);
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable d = drawable;
        canvas.save();

        // The drawable's bottom sits on the baseline y; with ALIGN_BASELINE it moves up by the
        // font descent. Example: y 100, height 520, descent 8 gives -420, or -428 with
        // ALIGN_BASELINE.
        int transY = y - d.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE)  transY -= paint.getFontMetricsInt().descent;

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
