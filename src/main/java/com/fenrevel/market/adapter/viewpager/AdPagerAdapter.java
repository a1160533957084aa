/*
 * Feeds a ViewPager with home banner images from a list of ad beans, looping without end when
 * there are two or more. getCount turns the list size into a page count, instantiateItem maps each
 * pager position back onto an ad with a modulo and loads its banner, and a tap logs an event and
 * runs that ad's action.
 */
package com.fenrevel.market.adapter.viewpager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.gamebox.shiba.R;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.tracking.HomeGameEvents;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/*********************************************************
 ** @desc 首页banner
 *********************************************************/
public class AdPagerAdapter extends PagerAdapter {

    /**
     * Owned copy of the ads: setAds clears and refills it, so later changes to the caller's list
     * do not reach the adapter.
     */
    private List<AdItemBean> ads = new ArrayList<>();

    /**
     * Does not notify the pager; notifyDataSetChanged must follow so the new count and pages take
     * effect.
     */
    public void setAds(List<AdItemBean> a) {
        this.ads.clear();
        this.ads.addAll(a);
    }

    @Override
    public int getCount() {
        int ret = 0;
        // Two or more ads report Integer.MAX_VALUE pages so swiping never reaches an end; one ad
        // gives 1 page and none gives 0, so looping is off.
        int count = ads.size();
        // 多于一张时无限循环
        if (count > 1) {
            ret = Integer.MAX_VALUE;
        } else {
            ret = ads.isEmpty() ? 0 : 1;
        }
        return ret;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if(ads.size() <= 0){
            return null;
        }
        int itemPosition = ads.size() == 2 ? position % 3 : position % ads.size();
        ImageView view = (ImageView) ViewUtils.inflateView(
                ViewUtils.unwrapActivity(container.getContext()),
                R.layout.fragment_game_home_ad_layout_img);
        view.setTag(position);
        // Maps the huge pager position back onto an ad: with 3 ads, position 7 gives 7 % 3 = 1,
        // the second ad.
        final int index = position % ads.size();
        final AdItemBean adItem = ads.get(index);
        container.addView(view, new ViewGroup.LayoutParams(2, -1));
        new ImageLoader.RequestBuilder()
                .setContext(ViewUtils.unwrapActivity(container.getContext()))
                .setModel(adItem.getBanner())
                .setImageView(view)
                .setPlaceholderColor()
                .setRoundedCorners(8.0F)
                .start3();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the banner click first, then runs the action of the ad captured when this
                // page was built.
                UploadPresenter.onEvent(v.getContext(), "home_game", HomeGameEvents.gameBanner);
                AdItemBean.checkAdItemAction(ViewUtils.unwrapActivity(v.getContext()), adItem);
            }
        });
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int count = ads.size();

        // A list size is never negative, so this always returns POSITION_NONE and every page is
        // rebuilt after notifyDataSetChanged, picking up the new ads.
        return count >= 0 ? POSITION_NONE : POSITION_UNCHANGED;
    }
}
