/*
 * Shows a stored piece of text with one close button that dismisses the dialog. setContent must be
 * called before bindView, which copies the text into contentView4 once.
 */
package com.fenrevel.market.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class StatusDialog extends BaseDialog {

    @FindView(R.id.dlg_store_status_content) TextView contentView4;

    private CharSequence mContentSequence;

    public StatusDialog(
            Context context) {
        super(context);
    }

    public StatusDialog setContent(
            CharSequence sequence) {
        this.mContentSequence = sequence;
        return this;
    }

    @Override
    protected void bindView(
            View rootView) {
        // contentView4 must already be assigned when this runs, and StatusDialogBinder is one
        // place that assigns it. A null content leaves the view empty.
        contentView4.setText(mContentSequence);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_store_status;
    }

    @ViewClick(R.id.dlg_store_status_btn)
    void onCloseClick() {
        dismiss();
    }
}
