/*
 * Pages feature-category ads requested by the fixed code "game-feature-category" into a list. It
 * also defines onUpload, which builds ten local ad items with a fixed title and banner and passes
 * them to onDataLoaded, while needsUpload returns false.
 */
package com.fenrevel.market.gamepage.category;

import com.fenrevel.market.bean.game.ad.AdItemBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.ad.AdByCodeRequest;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.contract.game.category.GameSpecialCategoryView;

import java.util.ArrayList;
import java.util.List;

public class FeatureCategoryAdPresenter extends ListPresenter<GameSpecialCategoryView, AdItemBean> {

    @Override
    protected void loadPage(int page) {
        final AdByCodeRequest request = new AdByCodeRequest();
        request.setCode("game-feature-category");
        request.setPage(page);
        sendRequest(request, listCallback);
    }

    @Override
    protected boolean needsUpload() {
        return false;
    }

    @Override
    protected void onUpload() {
        final List<AdItemBean> adItemBeanList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AdItemBean adItemBean = new AdItemBean();
            adItemBean.title = "游戏";
            adItemBean.banner = "https://z1.muscache.cn/pictures/dc45c31a-d611-4a7a-aebe-a8d0ad749fd0.jpg";
            adItemBeanList.add(adItemBean);
        }
        // The locally built items go straight to onDataLoaded with needRefresh false, without any
        // request.
        onDataLoaded(new EntityResponseBean.Builder()
                .setList(adItemBeanList).build(), false);
    }
}
