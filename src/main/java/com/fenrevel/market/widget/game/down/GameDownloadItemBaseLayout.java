/*
 * A ConstraintLayout with no behaviour of its own, used as the base class of the download item
 * layouts such as GameDownloadHorizontalItemLayout.
 */
package com.fenrevel.market.widget.game.down;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class GameDownloadItemBaseLayout extends ConstraintLayout {
    public GameDownloadItemBaseLayout(Context context, AttributeSet set) {
        super(context, set);
    }
}
