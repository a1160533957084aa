/*
 * Callback that receives a single face item bean.
 */
package com.fenrevel.market.callback.face;

import com.fenrevel.market.bean.settings.FaceItemBean;

public interface FaceListener2 {

    void onFaceItem(FaceItemBean faceItemBean);
}
