/*
 * Pages editor topic recommendations. loadPage sends an EditorTopicPage request for the given page
 * and lets the inherited listCallback handle the answer. onUpload instead builds ten beans locally
 * and passes them straight to onDataLoaded, while needsUpload returns false.
 */
package com.fenrevel.market.editor.recommend2;

import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.presenter.tab.ListPresenter;
import com.fenrevel.market.contract.game.recommend.EditorRecommendView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class EditorRecommendListPresenter extends ListPresenter<EditorRecommendView, GameEditorRecommendBean> {
    @Override
    protected void loadPage(int page) {
        com.fenrevel.market.network.api.game.recommend.EditorTopicPage request = new com.fenrevel.market.network.api.game.recommend.EditorTopicPage();
        request.setPage(page);

        sendRequest(request, listCallback);
    }

    @Override
    protected void onUpload() {
        String[] items = new String[]{"适合家庭出游的理想房源，自由畅享私家空间,适合家庭出游的理想房源，自由畅享私家空间,适合家庭出游的理想房源，",
                "教师节，旨在肯定教师为教育事业所做的贡献。1985年9月10日为中国第一个教师节。", "多次以不同的日期作为过教师节"};

        List<GameEditorRecommendBean> beans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            GameEditorRecommendBean recommendBean = new GameEditorRecommendBean();
            // A new Random for each bean picks an index from 0 to 2, matching the three strings,
            // so titles may repeat. createTime is the moment the bean is built, and every bean
            // gets the same picture URL.
            recommendBean.title = items[(new Random()).nextInt(3)];
            recommendBean.createTime = System.currentTimeMillis();
            recommendBean.picUrl = "https://z1.muscache.cn/pictures/dc45c31a-d611-4a7a-aebe-a8d0ad749fd0.jpg";
            beans.add(recommendBean);
        }
        onDataLoaded(new EntityResponseBean.Builder<GameEditorRecommendBean>().setList(beans).build(), false);
    }

    @Override
    protected boolean needsUpload() {
        return false;
    }
}
