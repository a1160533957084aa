/*
 * When load runs, passes the EntityResponseBean stored under "data" in the presenter's bundle
 * straight to the view's showFaces.
 */
package com.fenrevel.market.picture;

import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.contract.settings.FaceView;

public class EntityResponseFragment extends UploadPresenter<FaceView> {

    @Override
    public void load() {
        super.load();
        EntityResponseBean response = (EntityResponseBean) mBundle.getSerializable("data");
        model.showFaces(response);
    }
}
