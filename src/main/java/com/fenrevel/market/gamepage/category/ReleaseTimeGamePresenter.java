/*
 * Pages the games of one tag sorted by release time and marks where each new release date begins.
 * loadArguments records today's formatted date label and sets the starting last-seen label. Each
 * successful page then passes through setReleaseTimeLabels before reaching the list callback.
 * Because lastReleaseLabel persists across pages, a date that carries over from one page onto the
 * next gets no second header.
 */
package com.fenrevel.market.gamepage.category;

import android.os.Bundle;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.network.api.game.category.GamesByTag;
import com.fenrevel.market.gamepage.GameInfoListPresenterBase;
import com.fenrevel.market.util.format.DateFormatter;
import com.fenrevel.market.contract.game.category.GameCategoryDetailView;

public class ReleaseTimeGamePresenter extends GameInfoListPresenterBase<GameCategoryDetailView> {

    private String categoryId;
    private String todayLabel;
    private String lastReleaseLabel;

    @Override
    public void loadArguments(Bundle arguments) {
        super.loadArguments(arguments);

        categoryId = mBundle.getString("_id");

        todayLabel = DateFormatter.getInstance().formatSmartDate(System.currentTimeMillis());
        lastReleaseLabel = "123";
    }

    @Override
    protected void loadPage(int page) {
        final GamesByTag gamesByTag = new GamesByTag();
        gamesByTag.setTagId(categoryId);
        gamesByTag.setOrderType("releaseTime");
        gamesByTag.setPage(page);
        sendRequest(gamesByTag, new ResponseCallback<ArrayDataBean<GameInfoAndTagBean>>() {
            @Override
            public void onSuccess(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> data) {
                super.onSuccess(data);
                setReleaseTimeLabels(data);
                listCallback.onSuccess(data);
            }

            @Override
            public void onFailure(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> data) {
                listCallback.onFailure(data);
            }

        });
    }

    // Marks the first game of each release date as a date header
    private void setReleaseTimeLabels(EntityResponseBean<ArrayDataBean<GameInfoAndTagBean>> data) {
        for (GameInfoAndTagBean infoTagBean : data.data.list) {
            // Each release time is formatted the same way as today's label, so the two can be
            // compared as strings, ignoring case.
            String releaseLabel = DateFormatter.getInstance().formatSmartDate(infoTagBean.game.versionInfo.releaseTime);
            if (!releaseLabel.equalsIgnoreCase(lastReleaseLabel)) {
                // A date equal to today's label shows a fixed string resource instead of the date;
                // any other new date shows its own formatted label.
                if (releaseLabel.equalsIgnoreCase(todayLabel)) {
                    infoTagBean.time = getString(R.string.text_release_time_24);
                } else {
                    infoTagBean.time = releaseLabel;
                }
                lastReleaseLabel = releaseLabel;

                // View type 1 marks the item that shows the header, while items sharing the
                // previous date keep their view type. Example: dates A, A, B give headers on the
                // first and third items.
                infoTagBean.setViewType(1);
            }
        }
    }
}
