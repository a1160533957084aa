/*
 * Binds the home "today top" section. It has a title that opens the "today-best" code detail page
 * and a horizontal nested list backed by its own TodayTopAdapter. The constructor configures
 * recyclerView right after super returns, so that field must already be set by then. Each bind
 * replaces the nested adapter's data and refreshes it.
 */
package com.fenrevel.market.holder.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.TodayTopAdapter;
import com.fenrevel.market.bean.BaseBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.recycler.BaseViewHolder;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

import ken.android.view.FindView;

public class TodayTopHolder extends BaseViewHolder {

    private TodayTopAdapter adapter;
    @FindView(R.id.fragment_home_item_today_top_title)
    View titleView;

    @FindView(R.id.layout_recycleview) CustomRecyclerView recyclerView;

    public TodayTopHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);
        // One inner adapter is created per holder and kept across bindings; bind only swaps its
        // data.
        this.adapter = new TodayTopAdapter();
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHorizontalDivider(null);
        recyclerView.setDividerWidthDp(10.0F);
    }

    public void bind(BaseBean data, int index) {
        super.bindData(data, index);

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page title comes from the same string resource as the section heading,
                // passed with the "today-best" code.
                GameNavigator.openCodeDetail(
                        getContext(),
                        "today-best",
                        getResources().getString(R.string.text_home_today_top));
            }
        });

        ArrayDataBean arrayDataBean = (ArrayDataBean) data;
        this.adapter.setDataList(arrayDataBean.list);
        // A full refresh is used because the whole list is replaced on every bind.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void bindData(Object data, int index) {
        bind((BaseBean) data, index);
    }
}
