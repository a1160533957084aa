/*
 * Wraps an inner RecyclerView adapter and adds at most one header row before its items and at most
 * one footer row after them. Inner items are shifted down by getHeaderCount, and the footer takes
 * the last position. Inner view types are raised by TYPE_CONTENT so that 0 and 1 stay free for the
 * header and footer, and onCreateViewHolder lowers them again. The inner adapter's change
 * notifications reach this wrapper's observers through innerObserver. innerObserver is attached to
 * the inner adapter only while this wrapper has at least one observer.
 */
package com.fenrevel.market.widget.recycler.header;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 关于怎么实现头尾的思路:
 * 把头部当成一个特殊的条目类型处理
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    /*
        头部和尾部将会占用0和1
     */
    private static final int TYPE_CONTENT = 2;

    /**
     * A null value means no header row, because getHeaderCount derives its 0 or 1 from this field.
     */
    private HeaderLayout headerView;

    private FooterLayout footerView;

    private RecyclerView.Adapter mAdapter;

    /**
     * Passes the inner adapter's notifications on, shifted past the header row.
     */
    private final RecyclerView.AdapterDataObserver innerObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Inner positions gain the header offset. With a header set, a change at inner
            // position 3 is reported as wrapper position 4.
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
        }
    };

    /**
     * Only the field changes here, so the row count reflects the new header the next time the list
     * queries the adapter.
     */
    public void setHeaderView(HeaderLayout headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(FooterLayout footerView) {
        this.footerView = footerView;
    }

    /**
     * While the list observes this wrapper, the forwarding observer moves to the new adapter.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is detached before the field is replaced, so it stops forwarding into
        // this wrapper. The hasObservers check matches the rule kept by
        // registerAdapterDataObserver.
        if (hasObservers() && null != mAdapter) {
            mAdapter.unregisterAdapterDataObserver(innerObserver);
        }
        this.mAdapter = adapter;
        if (hasObservers() && null != mAdapter) {
            mAdapter.registerAdapterDataObserver(innerObserver);
        }
    }

    @Override
    public int getItemCount() {
        // For example, a header, five inner items and a footer give 1 + 5 + 1 = 7 rows.
        return getHeaderCount() + getContentCount() + getFooterCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                // The header view instance itself becomes the row's item view.
                return new PlaceholderViewHolder(headerView, this);
            case TYPE_FOOTER:
                return new PlaceholderViewHolder(footerView, this);
            default:
                // 真实的情况
                if (mAdapter != null) {
                    /*
                     这里对真实的情况的viewType变成从原来减少了2
                     */
                    return mAdapter.onCreateViewHolder(parent, viewType - TYPE_CONTENT);
                }
                // With no inner adapter, a blank View keeps the requested type from failing.
                return new PlaceholderViewHolder(new View(parent.getContext()), this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // This is the inner adapter's position. With a header set, wrapper row 3 maps to inner row
        // 2.
        int realPosition = position - getHeaderCount();

        switch (viewType) {
            case TYPE_HEADER:
                break;
            case TYPE_FOOTER:
                break;
            default:
                // 真实的情况
                if (viewType >= TYPE_CONTENT && mAdapter != null) {
                    // The holder was produced by mAdapter.onCreateViewHolder for this row's type,
                    // so handing it back to the inner adapter matches its own type.
                    mAdapter.onBindViewHolder(holder, realPosition);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Rows are classified in order: header, then footer, then content. If mAdapter is null,
        // the content count is 0, so every row past the header counts as footer and the inner call
        // below is never reached.
        if (position < getHeaderCount()) {
            // 头部
            return TYPE_HEADER;
        }

        if (position >= getHeaderCount() + getContentCount()) {
            // 尾部
            return TYPE_FOOTER;
        }

        // An inner type of 0 becomes 2 here, and onCreateViewHolder subtracts 2 to get back to 0.
        return mAdapter.getItemViewType(position - getHeaderCount()) + TYPE_CONTENT;
    }

    public boolean isHeaderPosition(int p) {
        // This is false whenever no header is set; otherwise it is true only for position 0.
        return getHeaderCount() != 0 &&
                (p < getHeaderCount());
    }

    public boolean isFooterPosition(int p) {
        // When a footer is set, this is true for the last row and for any position past the end.
        return getFooterCount() != 0 &&
                (p >= getHeaderCount() + getContentCount());
    }

    public int getHeaderCount() {
        return this.headerView != null ? 1 : 0;
    }

    private int getContentCount() {
        return mAdapter != null ? mAdapter.getItemCount() : 0;
    }

    public int getFooterCount() {
        return this.footerView != null ? 1 : 0;
    }

    /**
     * The inner adapter's notifications reach the observer through innerObserver, which the inner
     * adapter holds while anyone observes this wrapper.
     */
    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // hasObservers is checked before super adds the observer, so innerObserver is attached
        // only when the first observer arrives.
        if (!hasObservers() && null != mAdapter) {
            mAdapter.registerAdapterDataObserver(innerObserver);
        }
        super.registerAdapterDataObserver(observer);
    }

    /**
     * Mirrors registration, so the inner adapter lets go of innerObserver with the last observer.
     */
    @Override
    public void unregisterAdapterDataObserver(
            @NonNull RecyclerView.AdapterDataObserver observer) {
        // super runs first so that hasObservers already reflects the removal when the last
        // observer leaves.
        super.unregisterAdapterDataObserver(observer);

        if (!hasObservers() && null != mAdapter) {
            mAdapter.unregisterAdapterDataObserver(innerObserver);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, so it follows the row's place rather than its
        // content.
        return position;
    }
}
