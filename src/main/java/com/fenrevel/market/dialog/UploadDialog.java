/*
 * Shows upload progress as a bar plus a percentage text, both scaled by a maximum set beforehand.
 */
package com.fenrevel.market.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.widget.icon.DlgBitmapUploadProgressView;

public class UploadDialog extends BaseDialog {

    private DlgBitmapUploadProgressView progressView;
    private TextView pointView;
    private float maxProgress;

    public UploadDialog(
            Context context) {
        super(context);
    }

    @Override
    protected void bindView(
            View v) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        progressView = (DlgBitmapUploadProgressView) v.findViewById(R.id.dlg_upload_progress);
        // setMaxProgress must come before bindView, since the maximum is copied to the bar only
        // here; setProgress needs bindView to have found both views.
        progressView.setMax(maxProgress);
        pointView = (TextView) v.findViewById(R.id.dlg_upload_point);
    }

    public void setProgress(
            float progress) {
        progressView.setProgress(progress);
        // The percentage has one decimal, computed from the raw progress: 37 of a maximum of 150
        // gives 24.666…, shown as "24.7%". String.format uses the default locale, so the decimal
        // separator may be a comma.
        pointView.setText(String.format("%.1f%%", progress * 100 / maxProgress));
    }

    public void setMaxProgress(
            float maxProgress) {
        this.maxProgress = maxProgress;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_upload;
    }
}
