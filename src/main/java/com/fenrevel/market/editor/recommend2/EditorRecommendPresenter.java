/*
 * Exposes the recommendation bean handed to the page. After super.loadArguments, the Parcelable
 * stored under "data" is read from mBundle. getRecommendBean returns null before that, or when the
 * key is absent.
 */
package com.fenrevel.market.editor.recommend2;

import android.os.Bundle;

import com.fenrevel.market.bean.game.recommend.GameEditorRecommendBean;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.contract.game.recommend.RecommendView;

public class EditorRecommendPresenter extends UploadPresenter<RecommendView> {

    GameEditorRecommendBean recommendBean;

    public GameEditorRecommendBean getRecommendBean() {
        return recommendBean;
    }

    @Override
    public void loadArguments(Bundle intent) {
        super.loadArguments(intent);
        recommendBean = mBundle.getParcelable("data");
    }
}
