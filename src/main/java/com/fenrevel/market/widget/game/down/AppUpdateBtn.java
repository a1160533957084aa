/*
 * A horizontal download button that only swaps in the update-now string as its default label;
 * everything else comes from the parent button.
 */
package com.fenrevel.market.widget.game.down;

import android.content.Context;
import android.util.AttributeSet;

import com.gamebox.shiba.R;

/**
 * 自更新按钮
 */
public class AppUpdateBtn extends GameDownloadHorizontalIBtn {
    public AppUpdateBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getDefaultTextId() {
        return R.string.dlg_app_update_now;
    }
}
