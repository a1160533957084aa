/*
 * A base holder that keeps the item last bound to it and forwards taps on its item view to the
 * adapter's ItemClickListener. The constructor runs BinderRegistry binding against this holder and
 * its view, then stores the adapter. The order of binding matters: BaseRecyclerAdapter sets the
 * listener before bindData, and a subclass calls bindClickListener while binding so that taps
 * reach onItemClicked.
 */
package com.fenrevel.market.widget.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevel.market.util.ViewUtils;

import ken.android.binding.BinderRegistry;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Set by bindData. onItemClicked passes this last bound item to the listener.
     */
    protected T data;
    protected BaseRecyclerAdapter.ItemClickListener itemClickListener = null;
    protected String primaryText = "";
    protected String secondaryText = "";
    protected String tertiaryText = "";
    protected RecyclerView.Adapter mAdapter = null;

    public BaseViewHolder(View v, RecyclerView.Adapter adapter) {
        super(v);
        BinderRegistry.getInstance().bind(this, v);
        mAdapter = adapter;
    }

    public BaseViewHolder<T> setLabels(String primaryText, String secondaryText, String tertiaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        return this;
    }

    public Context getContext() {
        // The resources and strings below are resolved from the context that
        // ViewUtils.unwrapActivity returns for the item view.
        return ViewUtils.unwrapActivity(itemView.getContext());
    }

    protected Resources getResources() {
        return getContext().getResources();
    }

    protected String getString(int resId) {
        return getResources().getString(resId);
    }

    protected String getString(@StringRes int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    protected final <T extends View> T findViewById(int resId) {
        return (T) itemView.findViewById(resId);
    }

    public boolean isFinishing(){
        // A holder with no item view counts as finishing, so callers can skip UI work on it.
        if (itemView == null) {
            return true;
        }
        else {
            return ViewUtils.isActivityFinishing(ViewUtils.unwrapActivity(getContext()));
        }
    }

    public void bindData(T data, int position) {
        this.data = data;
        // A subclass that overrides this calls super so that data stays available to click
        // callbacks.
        itemView.setClickable(true);
    }

    /**
     * IF client want to handle on items click directly, they have to call this func on bind data.
     */
    public void bindClickListener(final T data) {
        // The data argument is not read. The click uses the field set by bindData, so bindData
        // must run first.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClicked(view);
            }
        });
    }

    protected void onItemClicked(View v) {
        // getAdapterPosition is read at click time, so it reflects inserts or moves made since
        // binding. itemClickListener must already be set, because it is called with no null check.
        itemClickListener.onItemClick(v, getAdapterPosition(), data);
    }

    public void setItemClickListener(BaseRecyclerAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
