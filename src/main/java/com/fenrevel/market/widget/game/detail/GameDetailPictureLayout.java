/*
 * Screenshot pager whose height follows the orientation of the first picture. setPictures defers
 * its work with post. It sets landscape from the first picture's size, requests a layout and
 * installs a GamePictureAdapter with the matching ratio width and a fixed ratio height. onMeasure
 * then replaces the height spec with an exact height scaled from the width.
 */
package com.fenrevel.market.widget.game.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.gamebox.shiba.R;
import com.fenrevel.market.adapter.viewpager.GamePictureAdapter;
import com.fenrevel.market.bean.game.GamePictureBean;

import java.util.List;

public class GameDetailPictureLayout extends ViewPager {

    public static final int LANDSCAPE_WIDTH = 600;
    public static final int LANDSCAPE_HEIGHT = 338;
    public static final int PORTRAIT_WIDTH = 386;
    public static final int PICTURE_HEIGHT = 686;

    private boolean landscape;

    public GameDetailPictureLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPageMargin(getResources().getDimensionPixelOffset(R.dimen.common_margin_10));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (landscape) {
            // Landscape height is width * 600 * 338 / (600 * 686): a width of 1000 gives 492 after
            // integer division.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth * LANDSCAPE_WIDTH * LANDSCAPE_HEIGHT / (LANDSCAPE_WIDTH * PICTURE_HEIGHT), MeasureSpec.EXACTLY);
        } else {
            // Portrait height is width * 360 * 686 / (386 * 686): a width of 1000 gives 932 after
            // integer division.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth * 360 * PICTURE_HEIGHT / (PORTRAIT_WIDTH * PICTURE_HEIGHT), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPictures(final List<GamePictureBean> pictures) {
        post(new Runnable() {
            @Override
            public void run() {
                // 第一张图片的信息决定后面的
                if (!pictures.isEmpty()) {
                    GamePictureBean pictureBean = pictures.get(0);
                    // An empty list keeps the previous orientation; a square first picture counts
                    // as portrait.
                    landscape = pictureBean.width > pictureBean.height;

                    requestLayout();
                }

                GamePictureAdapter adapter = new GamePictureAdapter();
                adapter.addPictures(pictures);

                int ratioWidth = landscape ? LANDSCAPE_WIDTH : PORTRAIT_WIDTH;

                adapter.setRatioWidth(ratioWidth);
                adapter.setRatioHeight(PICTURE_HEIGHT);

                setAdapter(adapter);
                // Keeps every page attached rather than recreating pages while swiping.
                setOffscreenPageLimit(pictures.size());
            }
        });
    }

}
