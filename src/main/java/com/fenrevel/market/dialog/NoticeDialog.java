/*
 * Builds a two-button notice with a title, content, and configurable button labels and listeners.
 * The setters only store values, so they must be called before bindView, which reads them once to
 * fill the views and install the click handlers. Each button calls its listener, if set, and then
 * dismisses the dialog. contentView3 and sureView stay in fields so subclasses can update them
 * after binding.
 */
package com.fenrevel.market.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.callback.ViewActionListener;

public class NoticeDialog extends BaseDialog {

    protected TextView contentView3;
    protected TextView sureView;

    protected CharSequence mTitleSequence;
    /**
     * Resource ids used as button labels; sureTextId applies only while sureText is empty.
     */
    protected int cancelTextId = R.string.dlg_cancel;
    protected int sureTextId = R.string.dlg_sure;
    /**
     * Defaults to empty, which bindView treats as "use sureTextId". setSureText ignores empty
     * input, so once set, this cannot be cleared back to the resource label.
     */
    protected CharSequence sureText = "";
    protected CharSequence content;

    protected ViewActionListener cancelListener;
    protected ViewActionListener sureListener;

    public NoticeDialog(
            Context context) {
        super(context);
    }

    public NoticeDialog setNoticeTitle(
            CharSequence title) {
        mTitleSequence = title;
        return this;
    }

    public NoticeDialog setTitleRes(
            int titleRes) {
        return setNoticeTitle(getContext().getResources().getString(titleRes));
    }

    public NoticeDialog setContent(
            CharSequence content) {
        this.content = content;
        return this;
    }

    public NoticeDialog setContentRes(
            int contentRes) {
        return setContent(getContext().getResources().getString(contentRes));
    }

    public NoticeDialog setSureTextRes(
            int sureRes) {
        // Ids of 0 or below are ignored and leave the current label unchanged.
        if (sureRes > 0) {
            setSureText(mContext.getResources().getString(sureRes));
        }
        return this;
    }

    public NoticeDialog setSureText(
            CharSequence sureText) {
        if (!TextUtils.isEmpty(sureText)) {
            this.sureText = sureText;
        }
        return this;
    }

    public NoticeDialog setCancelTextRes(
            int cancelRes) {
        if (cancelRes > 0) {
            cancelTextId = cancelRes;
        }
        return this;
    }

    public NoticeDialog setCancelListener(
            ViewActionListener l) {
        cancelListener = l;
        return this;
    }

    public NoticeDialog setSureListener(
            ViewActionListener l) {
        sureListener = l;
        return this;
    }

    @Override
    protected void bindView(
            View rootView) {
        TextView titleView = (TextView) rootView.findViewById(R.id.dlg_notice_title);
        // An empty title or content keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(mTitleSequence)) {
            titleView.setText(mTitleSequence);
        }

        contentView3 = (TextView) rootView.findViewById(R.id.dlg_notice_content);
        if (!TextUtils.isEmpty(content)) {
            contentView3.setText(content);
        }

        TextView cancelView = (TextView) rootView.findViewById(R.id.dlg_notice_cancel);
        cancelView.setText(cancelTextId);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                if (cancelListener != null) {
                    // The listener runs before dismiss, so it sees the dialog still showing and
                    // can still read its views.
                    cancelListener.onItemAction(v, NoticeDialog.this);
                }
                dismiss();
            }
        });

        sureView = (TextView) rootView.findViewById(R.id.dlg_notice_sure);
        if (TextUtils.isEmpty(sureText)) {
            sureView.setText(sureTextId);
        } else {
            sureView.setText(sureText);
        }
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                if (sureListener != null) {
                    sureListener.onItemAction(v, NoticeDialog.this);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_notice;
    }
}
