/*
 * Shows a four-page onboarding pager with a page indicator and a button that leaves it. Pages are
 * inflated in initViews, each with one guide drawable as its background. The page-change listener
 * keeps the indicator in step and allows the button only on the final page. Pressing the button
 * closes this activity, calls toggleVersionGuide on the application and opens the main screen at
 * index 0.
 */
package com.fenrevel.market.launch;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.viewpager.ViewPageAdapter;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.splash.SplashPresenter;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.nav.MainNavigator;
import com.fenrevel.market.widget.icon.GuideIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends BaseToolbarFragment<SplashPresenter> {

    private ViewPageAdapter adapter;
    private ViewPager viewPager;
    private GuideIndicator indicator;
    private List<View> guidePages;
    private View finishButton;

    @Override
    protected String getName() {
        return "GuideFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_layout;
    }

    @Override
    protected int getToolbarLayout() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        this.viewPager = (ViewPager) findViewById(R.id.layout_viewpager);
        this.indicator =
                (GuideIndicator) findViewById(R.id.fragment_guide_layout_indicator);

        guidePages = new ArrayList<>();

        View pageView;
        // One page per drawable, in this order. Adding an entry adds a page and moves the
        // last-page check below.
        final int[] iconResources = new int[]{
          R.drawable.icon_guide_1,
          R.drawable.icon_guide_2,
          R.drawable.icon_guide_3,
          R.drawable.icon_guide_4
        };
        for (int i = 0; i < iconResources.length; i++) {
            pageView = ViewUtils.inflateView(activity, R.layout.fragment_guide_page_item);
            pageView.setBackgroundResource(iconResources[i]);
            guidePages.add(pageView);
        }

        // Looked up in the fragment's layout rather than in any inflated page, so one button
        // serves all pages.
        finishButton = findViewById(R.id.fragment_guide_page_3_open);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                BoxApplication.instance.toggleVersionGuide();
                MainNavigator.openMain(activity, 0);
            }
        });

        adapter = new ViewPageAdapter();
        adapter.setViews(guidePages);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so with four pages ViewPager keeps all of them
        // instantiated.
        viewPager.setOffscreenPageLimit(guidePages.size());
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                indicator.setIndex(i);

                // The open button is only shown and usable on the last page.
                if (i == adapter.getCount() - 1) {
                    finishButton.setVisibility(View.VISIBLE);
                } else {
                    finishButton.setVisibility(View.INVISIBLE);
                }
                finishButton.setClickable(i == adapter.getCount() - 1);
            }
        });
    }
}
