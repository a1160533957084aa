/*
 * Hosts the game home header: a tag pager, an ad strip and a reserve list, each a child fragment
 * placed in its own layout container. showTags, showAds and showReserves each keep a copy of the
 * latest list and push it to the matching child. refreshVisibility hides any container whose
 * cached list is empty. initViews adds all children in one transaction, and loadData connects the
 * tag pager's page callbacks to the indicator so page count and selection drive its visibility,
 * count and position.
 */
package com.fenrevel.market.fragment.game.home;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.game.tag.GameTagInfo;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.contract.game.other.OtherView;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.game.reserve2.ReserveFragment;
import com.fenrevel.market.game.reserve2.ReserveFragmentBase;
import com.fenrevel.market.widget.game.home.GameHomeAdFragment;
import com.fenrevel.market.widget.game.home.GameHomePagerIndicator;

import ken.android.view.FindView;

public class GameHomeHeaderFragment extends BaseToolbarFragment<ReserveFragmentBase>
    implements OtherView {
    /**
     * Filled by GameHomeHeaderBinder from the same id; it is hidden whenever the tag pager reports
     * fewer than two pages.
     */
    @FindView(value = R.id.fragment_game_home_header_layout_tag_indicator)
    GameHomePagerIndicator tagIndicator;
    /**
     * These cached copies of the last pushed lists are what refreshVisibility checks, not the
     * children's own data.
     */
    private ArrayDataBean<GameTagInfo> tagList = new ArrayDataBean<>();
    private ArrayDataBean<AdItemBean> adList = new ArrayDataBean<>();
    private ArrayDataBean<GameInfoAndTagBean> reserveList = new ArrayDataBean<>();
    /**
     * The children are created along with this fragment, so show* calls made before initViews
     * still reach a live instance.
     */
    private GameHomeTagPagerFragment tagFragment = new GameHomeTagPagerFragment();
    private GameHomeAdFragment adFragment = new GameHomeAdFragment();
    private ReserveFragment reserveFragment = new ReserveFragment();

    public void showTags(ArrayDataBean<GameTagInfo> dataList) {
        // Clearing and then adding replaces the cache rather than appending to it. Visibility is
        // not recomputed here; it changes only when refreshVisibility runs.
        tagList.list.clear();
        tagList.list.addAll(dataList.list);
        tagFragment.setTags(dataList.list);
    }

    public void showAds(ArrayDataBean<AdItemBean> dataList) {
        adList.list.clear();
        adList.list.addAll(dataList.list);
        adFragment.setAdItems(dataList.list);
    }

    public void showReserves(ArrayDataBean<GameInfoAndTagBean> dataList) {
        reserveList.list.clear();
        reserveList.list.addAll(dataList.list);
        reserveFragment.showGames(dataList.list);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Recomputes the visibility of all three containers from whatever lists have arrived by
        // the time the fragment loads.
        refreshVisibility();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // All three children go in one transaction, each into its own container id.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_game_home_header_layout_tag, tagFragment);
        transaction.add(R.id.fragment_game_home_header_layout_ad, adFragment);
        transaction.add(R.id.fragment_game_home_header_layout_game_reserve, reserveFragment);
        commitSafely(transaction);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The listener is attached in loadData; page counts reported by the tag pager before this
        // point reach no one.
        tagFragment.setPageListener(
            new GameHomeTagPagerFragment.TagPagerListener() {
                @Override
                public void onPageCountChanged(int pageNum) {
                    // Zero or one page needs no indicator. For example, 8 tags make 1 page and the
                    // indicator is hidden; 9 tags make 2 pages and it shows with count 2.
                    if (pageNum < 2) {
                        tagIndicator.setVisibility(View.GONE);
                    } else {
                        tagIndicator.setVisibility(View.VISIBLE);
                        tagIndicator.setCount(pageNum);
                    }
                }

                @Override
                public void onPageSelected(int pageIndex) {
                    // Keeps the indicator's highlighted position in step with the page the user
                    // swiped to.
                    tagIndicator.setCurrentIndex(pageIndex);
                }
            });
    }

    @Override
    protected String getName() {
        return "GameHomeHeaderFragment";
    }

    @Override
    protected boolean hasLoadingView() {
        return false;
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_home_header_layout;
    }

    public void refreshVisibility() {
        // Returns before the content view is inflated, because findViewById has nothing to search
        // yet.
        if (mContentView == null) {
            return;
        }
        // Each container is shown only while its cached list is non-empty; an empty push hides it
        // on the next refresh.
        if (adList.list.isEmpty()) {
            findViewById(R.id.fragment_game_home_header_layout_ad).setVisibility(View.GONE);
        } else {
            findViewById(R.id.fragment_game_home_header_layout_ad).setVisibility(View.VISIBLE);
        }
        if (reserveList.list.isEmpty()) {
            findViewById(R.id.fragment_game_home_header_layout_game_reserve).setVisibility(View.GONE);
        } else {
            findViewById(R.id.fragment_game_home_header_layout_game_reserve).setVisibility(View.VISIBLE);
        }
        if (tagList.list.isEmpty()) {
            findViewById(R.id.fragment_game_home_header_layout_tag).setVisibility(View.GONE);
        } else {
            findViewById(R.id.fragment_game_home_header_layout_tag).setVisibility(View.VISIBLE);
        }
    }
}
