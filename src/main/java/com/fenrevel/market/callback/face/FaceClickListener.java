package com.fenrevel.market.callback.face;

import com.fenrevel.market.bean.settings.FaceItemBean;

/**
 * Told when a face of the emoji panel is tapped.
 */
public interface FaceClickListener {

    void onFaceClick(FaceItemBean faceItem);
}
