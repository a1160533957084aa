/*
 * A two-page tab fragment for archives: page 0 is ArchiveRecommendFragment and page 1 is
 * ArchiveMineFragment, added in that order in createPages. The two text buttons switch pages
 * through setCurrentItem, and onTabChanged restyles both buttons so the selected one uses the
 * active drawable and colour. isRecommendTab reports the presenter's current page to callers of
 * TabIndexCallback.
 */
package com.fenrevel.market.fragment.archive;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.callback.archive.TabIndexCallback;
import com.fenrevel.market.fragment.base.BaseTabFragment;
import com.fenrevel.market.presenter.archive.ArchivePresenter;

public class ArchiveHomePagerFragment extends BaseTabFragment<ArchivePresenter> implements TabIndexCallback {

    public static final int PAGE_RECOMMEND = 0;
    public static final int PAGE_MINE = 1;

    @Override
    protected String getName() {
        return "ArchiveHomePagerFragment";
    }

    @BindView(R.id.fl)
    protected TextView mRecommendView = null;
    @BindView(R.id.fm)
    protected TextView mMineView = null;

    /**
     * Filled in onInitView in page order: slot 0 is recommend and slot 1 is mine.
     */
    protected TextView[] tabViews = new TextView[2];

    @Override
    protected int getDefaultTab() {
        return PAGE_RECOMMEND;
    }

    @Override
    protected void onInitView(LayoutInflater inflater, View view) {
        // The bound view fields are read only after the base setup, which must have bound them by
        // then.
        super.onInitView(inflater, view);

        tabViews[0] = mRecommendView;
        tabViews[1] = mMineView;
    }

    @Override
    protected void onDataRefresh() {

    }

    @Override
    protected void createPages() {
        // The order of adding fixes the page indices PAGE_RECOMMEND and PAGE_MINE.
        ArchiveRecommendFragment arf = new ArchiveRecommendFragment();
        presenter.addPage(arf);

        ArchiveMineFragment amf = new ArchiveMineFragment();
        presenter.addPage(amf);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.au;
    }

    /**
     * Any index other than PAGE_RECOMMEND styles the mine button as selected. The two branches
     * swap the colour resources d0 and cz between the buttons, using drawables b2/b5 for page 0
     * and b3/b4 otherwise.
     */
    @Override
    protected void onTabChanged(int index) {
        super.onTabChanged(index);

        if (index == PAGE_RECOMMEND) {
            mRecommendView.setBackgroundResource(R.drawable.b2);
            mRecommendView.setTextColor(getResources().getColorStateList(R.color.d0));
            mMineView.setBackgroundResource(R.drawable.b5);
            mMineView.setTextColor(getResources().getColorStateList(R.color.cz));
        } else {
            mRecommendView.setBackgroundResource(R.drawable.b3);
            mRecommendView.setTextColor(getResources().getColorStateList(R.color.cz));
            mMineView.setBackgroundResource(R.drawable.b4);
            mMineView.setTextColor(getResources().getColorStateList(R.color.d0));
        }
    }

    /**
     * Reads the presenter's page index, so it reflects the last page switch recorded there.
     */
    @Override
    public boolean isRecommendTab() {
        return presenter.getIndex() == PAGE_RECOMMEND;
    }

    @OnClick(R.id.fl)
    void onRecommendClick(View v) {
        setCurrentItem(PAGE_RECOMMEND);
    }

    @OnClick(R.id.fm)
    void onMineClick(View v) {
        setCurrentItem(PAGE_MINE);
    }

}
