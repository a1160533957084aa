/*
 * A generic RecyclerView adapter base that holds a caller-supplied item list and hands view
 * creation and binding to BaseViewHolder subclasses. RecyclerView calls onCreateViewHolder, which
 * goes through createHolder: a positive id from getItemLayoutId is inflated, otherwise getItemView
 * supplies the view, and the subclass wraps it in createItemHolder. onBindViewHolder then gives
 * the holder the shared click listener and the item at that position. The list has to be set with
 * setDataList before the adapter is shown, because getItemCount and getItem read it with no null
 * check.
 */
package com.fenrevel.market.widget.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * This is the caller's own list instance. appendData and clearData change it in place, so it
     * has to be a modifiable List.
     */
    protected List<T> dataList = null;
    protected boolean hasFooter = false;
    protected LayoutInflater mLayoutInflater = null;
    /**
     * When false, clearData leaves the list untouched, so a reset done through clearAdapter keeps
     * the current items.
     */
    protected boolean clearOnReset = true;
    protected ItemClickListener itemClickListener = null;
    protected String primaryText = "";
    protected String secondaryText = "";
    protected String tertiaryText = "";

    public interface ItemClickListener<T> {
        void onItemClick(View v, int position, T data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast depends on onCreateViewHolder returning createHolder's result, which is always
        // a BaseViewHolder.
        BaseViewHolder<T> viewHolder = (BaseViewHolder<T>) holder;
        bindViewHolder(viewHolder, position);
    }


    public BaseRecyclerAdapter setDataList(List<T> dataList) {
        this.dataList = dataList;
        return this;
    }

    public BaseRecyclerAdapter<T> setLabels(String primaryText, String secondaryText, String tertiaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        return this;
    }

    public void appendData(List<T> data) {
        // Adds the items to the end of the current list. No notify call is made here, so the
        // caller has to notify the adapter before the new rows appear.
        dataList.addAll(data);
    }

    public BaseRecyclerAdapter setClearOnReset(boolean clearOnReset) {
        this.clearOnReset = clearOnReset;
        return this;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public void clearData() {
        if (dataList != null && clearOnReset) {
            dataList.clear();
        }
    }

    protected T getItem(int position) {
        return dataList.get(position);
    }

    public void bindViewHolder(BaseViewHolder<T> holder, int position) {
        // The listener is set again on every bind because holders are recycled across positions. A
        // null listener is passed through as is.
        holder.setItemClickListener(itemClickListener);
        holder.bindData(getItem(position), position);
    }

    public BaseViewHolder<T> createHolder(ViewGroup parent, int viewType) {
        View view = null;
        // A positive layout id takes priority. The defaults (0 and null) leave view null, so a
        // subclass overrides getItemLayoutId or getItemView, or else createItemHolder receives
        // null.
        if (getItemLayoutId(parent.getContext(), viewType) > 0) {
            view = inflateView(parent.getContext(), getItemLayoutId(parent.getContext(), viewType), parent);
        } else {
            view = getItemView(parent.getContext(), viewType);
        }
        BaseViewHolder<T> viewHolder = createItemHolder(view, viewType);
        return viewHolder;
    }

    public abstract BaseViewHolder<T> createItemHolder(View v, int viewType);

    protected View inflateView(Context context, int layoutid, ViewGroup viewGroup) {
        // The inflater is created lazily from the first parent's context and reused for every
        // later inflation.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(context);
        }
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so the layout's LayoutParams are resolved against it.
        View v = mLayoutInflater.inflate(layoutid, viewGroup, false);
        return v;
    }

    public int getItemLayoutId(Context context, int viewType) {
        return 0;
    }

    public View getItemView(Context context, int viewType) {
        return null;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }


    /**
     * Accepts a null adapter. Whether clearing happens still depends on clearOnReset and on a list
     * being present.
     */
    public static void clearAdapter(BaseRecyclerAdapter adapter) {
        if (adapter != null) {
            adapter.clearData();
        }
    }

    public BaseRecyclerAdapter setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public boolean onBackPressed() {
        return false;
    }
}
