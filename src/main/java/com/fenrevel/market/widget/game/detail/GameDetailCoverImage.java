/*
 * Video icon view that reports its current pixel height as the CountProvider count, which is 0
 * before the first layout.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenrevel.market.callback.CountProvider;
import com.fenrevel.market.widget.icon.VideoIconView;

public class GameDetailCoverImage extends VideoIconView implements CountProvider {

    public GameDetailCoverImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getCount() {
        return getHeight();
    }

}
