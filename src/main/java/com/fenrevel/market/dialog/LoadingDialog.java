/*
 * Shows a loading dialog with the full-screen style whose message can be set before or after its
 * views exist.
 */
package com.fenrevel.market.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;

public class LoadingDialog extends BaseDialog {

    private TextView mTextView;
    private String loadingText;

    public LoadingDialog(
            Context context) {
        super(context,R.style.style_Dialog_Fullscreen);
    }

    /**
     * Before bindView has found the text view, the value is kept in loadingText and applied there;
     * afterwards it goes straight to the view.
     */
    public void setLoadingText(String text) {
        if (mTextView != null) {
            mTextView.setText(text);
        } else {
            loadingText = text;
        }
    }

    @Override
    protected void bindView(
            View view) {
        mTextView = (TextView) view.findViewById(R.id.dlg_loading_text);

        // An empty or null stored text leaves the layout's own text in place.
        if (TextUtils.isEmpty(loadingText)) {
            return;
        }
        mTextView.setText(loadingText);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_loading;
    }
}
