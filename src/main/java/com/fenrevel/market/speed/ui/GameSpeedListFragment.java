/*
 * Lists games that can be sped up, with a name search box and a guide header that stays until its
 * close button sets the guide flag. Loaded pages, item updates and deselections are all applied to
 * two partitions, items with speedGame set and items without, and the shown list is rebuilt from
 * them, speed games first, when the search is cleared or items are updated. The fragment registers
 * itself with GameSpeedItemNotifier and ReportLogger in loadData and leaves both in onDestroy. Any
 * options menu item opens the tell-us screen.
 */
package com.fenrevel.market.speed.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.GameSpeedAdapter;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.speed.GameSpeedItemBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.game.speed.SpeedItemView;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.listener.SimpleTextWatcher;
import com.fenrevel.market.gamespeed.GameSpeedListPresenter;
import com.fenrevel.market.util.ReportLogger;
import com.fenrevel.market.util.SoftInputManager;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.n.c.speed.GameSpeedItemNotifier;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ken.android.view.FindView;

/**
 * 游戏加速列表
 */
public class GameSpeedListFragment extends ListFragment<GameSpeedListPresenter, GameSpeedItemBean>
        implements SpeedItemView {

    @Override
    protected BaseRecyclerAdapter<GameSpeedItemBean> createAdapter() {
        // Also kept in adapter2, typed as GameSpeedAdapter, because the search calls setKeyword on
        // it.
        adapter2 = new GameSpeedAdapter();
        return adapter2;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        GameNavigator.openSpeedTellUs(activity);
        return true;
    }

    @FindView(R.id.fragment_game_speed_list_search)
    EditText searchEdit;
    GameSpeedAdapter adapter2;
    /**
     * allItems is the list a search filters, taken from the partitions on each keystroke and
     * cleared when the query is emptied. speedGameItems and normalGameItems split loaded items by
     * whether speedGame is set, and follow every page, update and removal.
     */
    List<GameSpeedItemBean> allItems = new ArrayList<>();
    List<GameSpeedItemBean> speedGameItems = new ArrayList<>();
    List<GameSpeedItemBean> normalGameItems = new ArrayList<>();

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        toolbar.applyActiveStyle();
        toolbar.setNavigationIcon(0);
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Restores the whole list from the partitions, speed games first, so pages and
                // updates that came during the search stay and removed items stay gone.
                if (TextUtils.isEmpty(s)) {
                    dataList.clear();
                    dataList.addAll(speedGameItems);
                    dataList.addAll(normalGameItems);
                    allItems.clear();
                } else {
                    // Each keystroke filters the full list. Typing "ab" after "a" searches every
                    // item, not only the "a" matches.
                    allItems.clear();
                    allItems.addAll(speedGameItems);
                    allItems.addAll(normalGameItems);
                    dataList.clear();
                    for (GameSpeedItemBean gameInfo: allItems) {
                        // Case-sensitive substring match on the game name: query "war" keeps
                        // "Starwars" but not "War Zone".
                        if (gameInfo.getGameName().contains(s.toString())) {
                            dataList.add(gameInfo);
                        }
                    }
                }
                // Both branches hand the current text to the adapter and then redraw the whole
                // list.
                adapter2.setKeyword(s.toString());
                adapter2.notifyDataSetChanged();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                SoftInputManager.getInstance().hideKeyboardFromView(v);
                // Any editor action hides the keyboard; returning false leaves the action to the
                // default handling as well.
                return false;
            }
        });
    }

    @Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // The header is added only while the guide flag is unset; closing it hides the view on
        // this screen and sets the flag, so later setups skip the header.
        if (!BoxApplication.instance.isGuideShown()) {
            View header = ViewUtils.inflateView(activity, R.layout.fragment_game_speed_list_header);
            header.findViewById(R.id.fragment_game_speed_list_header_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    header.setVisibility(View.GONE);
                    BoxApplication.instance.setGuideShown(true);
                }
            });
            recyclerView.addHeaderView(header);
        }
        recyclerView.setHorizontalDivider(null);
        recyclerView.setDividerHeightDp(0f);
    }

    @Override
    protected void loadData() {
        super.loadData();
        GameSpeedItemNotifier.getInstance().addListener(this);
        ReportLogger.getInstance().addListener(this);
    }

    @Override
    public void onDataLoaded(EntityResponseBean<ArrayDataBean<GameSpeedItemBean>> dataBean, boolean needRefresh) {
        // Each page is split into the two partitions before the base class handles it. The
        // partitions therefore accumulate every page loaded since the last refresh.
        if (presenter.isCancelled() || (presenter.getCurrentPage() == 1 && !loadingMore)) {
            speedGameItems.clear();
            normalGameItems.clear();
        }
        for (GameSpeedItemBean bean: dataBean.data.list) {
            // Items are sorted only by whether speedGame is non-null; its value is not read.
            if (bean.speedGame != null) {
                speedGameItems.add(bean);
            } else {
                normalGameItems.add(bean);
            }
        }
        super.onDataLoaded(dataBean, needRefresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GameSpeedItemNotifier.getInstance().removeListener(this);
        ReportLogger.getInstance().removeListener(this);
    }

    @Override
    public void onSpeedItemChanged(GameSpeedItemBean item) {
    }

    @Override
    public void onSelect(String packageName) {

    }

    @Override
    public void onDeselect(String packageName) {
        // Removes every entry whose package name matches ignoring case, so "Game.App" also removes
        // "game.app"; iterator.remove avoids the ConcurrentModificationException that List.remove
        // would cause inside this loop.
        Iterator<GameSpeedItemBean> iterator = dataList.iterator();
        boolean changed = false;
        while (iterator.hasNext()) {
            GameSpeedItemBean item = iterator.next();
            if (item.packageName.equalsIgnoreCase(packageName)) {
                changed = true;
                iterator.remove();
                // Removed from both partitions without checking which holds it; remove(Object) on
                // the other just returns false.
                speedGameItems.remove(item);
                normalGameItems.remove(item);
            }
        }
        if (changed) {
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void onSpeedItemsLoaded(String packageName, List<GameSpeedItemBean> updateItems) {
        // An empty update returns early, so existing entries for that package are neither removed
        // nor replaced.
        if (updateItems.isEmpty()) {
            return;
        }
        // Old entries for the package leave dataList and both partitions first, so an update
        // replaces them instead of adding duplicates.
        Iterator<GameSpeedItemBean> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            GameSpeedItemBean item = iterator.next();
            if (item.packageName.equalsIgnoreCase(packageName)) {
                iterator.remove();
                speedGameItems.remove(item);
                normalGameItems.remove(item);
            }
        }

        // Adding and redrawing happen only while the activity is alive; otherwise the removals
        // above still stand. Each item goes to the front of its partition, so updates A then B,
        // both speed games, end up ordered B, A, ahead of older entries.
        if (activity != null && !ViewUtils.isActivityFinishing(activity)) {
            for (GameSpeedItemBean item: updateItems) {
                if (item.speedGame != null) {
                    speedGameItems.add(0, item);
                } else {
                    normalGameItems.add(0, item);
                }
                // Each new item is announced through GameSpeedItemNotifier; this fragment's own
                // onSpeedItemChanged, registered in loadData, does nothing with it.
                GameSpeedItemNotifier.getInstance().onSpeedItemChanged(item);
            }
            dataList.clear();
            dataList.addAll(speedGameItems);
            dataList.addAll(normalGameItems);
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    protected String getName() {
        return "GameSpeedListFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_speed_list;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_game_speed_list;
    }
}
