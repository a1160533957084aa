/*
 * Helper bound to a fragment's view: it stores the context, the fragment, the view and the
 * fragment's shared Handler, binds annotated fields to the view, and only then calls initViews, so
 * subclass setup sees bound fields.
 */
package com.fenrevel.market.base;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import ken.android.binding.BinderRegistry;

public class FragmentDelegate {
    protected Handler mHandler;
    protected Context mContext;
    protected View mContentView;
    protected BaseFragment fragment;

    public FragmentDelegate(BaseFragment fragment, final View container, Context context) {
        mContext = context;
        this.fragment = fragment;
        mContentView = container;
        mHandler = fragment.mHandler;
        BinderRegistry.getInstance().bind(this, container);
        initViews(container);
    }

    protected void initViews(View container) {
    }
    
    public void onDestroy() {

    }
}
