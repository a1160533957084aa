/*
 * Face settings view that receives the face list response as an ArrayDataBean of FaceItemBean.
 */
package com.fenrevel.market.contract.settings;

import com.fenrevel.market.bean.request.ArrayDataBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.settings.FaceItemBean;
import com.fenrevel.market.contract.BaseView;

public interface FaceView extends BaseView {
    void showFaces(EntityResponseBean<ArrayDataBean<FaceItemBean>> response);
}
