/*
 * Shows a game's screenshots as a ViewPager strip where several pages can sit side by side, each
 * page's width set by a width/height ratio. instantiateItem builds an image view shaped by the
 * picture's orientation and loads it, and a tap opens a full-screen viewer over all pictures at
 * the tapped index.
 */
package com.fenrevel.market.adapter.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenrevel.market.bean.game.GamePictureBean;
import com.fenrevel.market.bean.settings.PictureViewItemBean;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.widget.icon.RatioImageView;

import java.util.ArrayList;
import java.util.List;

/*********************************************************
 ** @desc ViewPager的适配器
 **   图片列表
 *********************************************************/
public class GamePictureAdapter extends PagerAdapter {

    /**
     * Both ratio fields start at 0 and feed getPageWidth, so the setters must run before the pager
     * lays out.
     */
    private float ratioHeight = 0;
    private float ratioWidth = 0;

    private List<GamePictureBean> pictures = new ArrayList<>();

    /**
     * Appends to the existing pictures; nothing in this adapter removes them.
     */
    public void addPictures(List<GamePictureBean> ps) {
        pictures.addAll(ps);
    }

    public void setRatioHeight(int r) {
        this.ratioHeight = r;
    }

    public void setRatioWidth(int r) {
        this.ratioWidth = r;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final GamePictureBean bean = pictures.get(position);
        RatioImageView view;
        // Wider-than-tall pictures get the 300:169 shape, passed doubled as 600×338; square and
        // tall ones get 193:343.
        if (bean.width > bean.height) {
            view = new RatioImageView(container.getContext(), 300 * 2, 169 * 2);
        } else {
            view = new RatioImageView(container.getContext(), 193 * 2, 343 * 2);
        }
        container.addView(view, new ViewGroup.LayoutParams(2, -1));

        new ImageLoader.RequestBuilder()
                .setContext(container.getContext())
                .setModel(bean.src)
                .setImageView(view)
                .setPlaceholderColor()
                .start3();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PictureViewItemBean> pictureViewItemBeanList = new ArrayList<>();
                for (GamePictureBean pp : pictures) {
                    PictureViewItemBean pp2 = new PictureViewItemBean();
                    // Same orientation rule as instantiateItem: a square picture counts as
                    // vertical.
                    pp2.vertical = pp.width <= pp.height;
                    pp2.icon = pp.src;
                    pictureViewItemBeanList.add(pp2);
                }
                // Opens the viewer on the tapped picture's index within the full list.
                GameNavigator.openPictureView(v.getContext(), pictureViewItemBeanList, position, true);
            }
        });

        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int count = pictures.size();

        return count >= 0 ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public float getPageWidth(int position) {
        // Fraction of the pager width each page takes; for example ratioWidth 1 and ratioHeight 2
        // give 0.5, so two pages show at once.
        return ratioWidth * 1.00F / ratioHeight;
    }
}
