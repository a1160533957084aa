/*
 * Base for fragments that show a NoticeDialog in place of their own content. loadData builds the
 * dialog from getDialogTitle and getMessageText, sends its buttons to onSureClick and
 * onCancelClick and its dismissal to dismiss, then hands it to DialogManager. By default both
 * buttons only dismiss the dialog, dismiss does nothing, and the title and text are empty.
 * Subclasses override these hooks.
 */
package com.fenrevel.market.fragment.misc;

import android.content.DialogInterface;
import android.view.View;

import com.fenrevel.market.callback.ViewActionListener;
import com.fenrevel.market.dialog.BaseDialog;
import com.fenrevel.market.dialog.NoticeDialog;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.picture.DlgNoticeFragment;
import com.fenrevel.market.helper2.DialogManager;

public abstract class NoticeFragment<Presenter extends DlgNoticeFragment>
        extends BaseToolbarFragment<Presenter> {

    @Override
    protected void loadData() {
        NoticeDialog dialog = new NoticeDialog(activity);
        // getMessageText supplies the confirm button's text, not a body message.
        dialog.setNoticeTitle(getDialogTitle())
                .setSureText(getMessageText())
                .setSureListener(new ViewActionListener() {
                    @Override
                    public void onItemAction(View view, BaseDialog dialog) {
                        NoticeFragment.this.onSureClick(view, dialog);
                    }
                })
                .setCancelListener(new ViewActionListener() {
                    @Override
                    public void onItemAction(View view, BaseDialog dialog) {
                        NoticeFragment.this.onCancelClick(view, dialog);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // This runs on every dismissal, including those made by the default button
                        // handlers.
                        NoticeFragment.this.dismiss();
                    }
                });
        // The dialog is not shown here directly; it is registered with DialogManager.
        DialogManager.getInstance().addDialogWithOwner(dialog);
    }

    protected void onCancelClick(View view, BaseDialog dialog) {
        dialog.dismiss();
    }

    protected void onSureClick(View view, BaseDialog dialog) {
        dialog.dismiss();
    }

    protected void dismiss() {
    }

    protected CharSequence getDialogTitle() {
        return "";
    }

    protected CharSequence getMessageText() {
        return "";
    }

    @Override
    protected String getName() {
        return "NoticeFragment";
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }
}
