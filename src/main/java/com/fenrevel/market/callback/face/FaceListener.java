/*
 * Callback that receives the current view object and the chosen face item.
 */
package com.fenrevel.market.callback.face;

import com.fenrevel.market.bean.settings.FaceItemBean;

public interface FaceListener {

    void onFaceSelected(Object currentView, FaceItemBean faceItemBean);
}
