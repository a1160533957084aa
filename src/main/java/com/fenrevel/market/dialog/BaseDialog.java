/*
 * Base for the app's AlertDialogs: each subclass names a layout and binds its views. onCreate here
 * inflates that layout, runs the BinderRegistry binding, sets the content view, then calls
 * bindView and onInitViews in that order. Chainable setters return the dialog, and dismiss also
 * removes it from DialogManager.
 */
package com.fenrevel.market.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.helper2.DialogManager;

import ken.android.binding.BinderRegistry;

public abstract class BaseDialog extends AlertDialog {
    protected Context mContext;
    protected View contentView;

    public BaseDialog(Context context) {
        // Uses AlertDialog.THEME_TRADITIONAL; subclasses can pass another theme through the
        // protected constructor.
        this(context, THEME_TRADITIONAL);
    }

    protected BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public BaseDialog setCancelableChain(boolean cancelable) {
        this.setCancelable(cancelable);
        return this;
    }

    public BaseDialog setDismissListener(final DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    public Context getActivity() {
        return ViewUtils.unwrapActivity(mContext);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ViewUtils.inflateView(mContext, getLayoutId());
        BinderRegistry.getInstance().bind(this, contentView);
        setContentView(contentView);
        bindView(contentView);
        onInitViews();
    }

    protected void onInitViews() {

    }

    protected abstract void bindView(View rootView);

    protected abstract int getLayoutId();

    /**
     * Accepts null and then does nothing.
     */
    public static void dismissSafely(BaseDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public BaseDialog showDialog() {
        show();
        return this;
    }

    public String getString(int resId) {
        return mContext.getResources().getString(resId);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss, and also for subclasses that override dismiss and call super.
        DialogManager.getInstance().removeDialog(this);
    }

    public Resources getResources() {
        return mContext.getResources();
    }
}
