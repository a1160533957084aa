/*
 * Shows a dialog window stretched to full screen width and pinned to the bottom edge by editing
 * the window's layout attributes in bindView; it names no layout resource of its own, since
 * getLayoutId gives 0.
 */
package com.fenrevel.market.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class BottomDialog extends BaseDialog {

    public BottomDialog(
            Context context) {
        super(context);
    }

    @Override
    protected void bindView(
            View rootView) {
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
