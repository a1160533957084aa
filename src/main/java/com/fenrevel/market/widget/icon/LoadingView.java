/*
 * Image view that runs a frame animation only while visible. Becoming visible loads and starts the
 * animation drawable, and hiding or detaching stops it.
 */
package com.fenrevel.market.widget.icon;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.gamebox.shiba.R;

public class LoadingView extends AppCompatImageView {
    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // The resource is reloaded each time the view is shown, and the cast below requires it
            // to be an AnimationDrawable.
            setImageResource(R.drawable.drawable_animation);
            ((AnimationDrawable) getDrawable()).start();
        } else {
            // Hiding casts the current drawable, so any other image set on this view would throw
            // here.
            if(getDrawable() != null) {
                ((AnimationDrawable) getDrawable()).stop();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the frames when the view leaves the window so the animation does not keep running.
        if(getDrawable() != null) {
            ((AnimationDrawable) getDrawable()).stop();
        }
    }
}
