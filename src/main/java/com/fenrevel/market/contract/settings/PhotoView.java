/*
 * Photo list of LocalPhotoBean items that can also show a single photo.
 */
package com.fenrevel.market.contract.settings;

import com.fenrevel.market.bean.settings.LocalPhotoBean;
import com.fenrevel.market.listener.BaseListView;

public interface PhotoView extends BaseListView<LocalPhotoBean> {
    void showPhoto(LocalPhotoBean photoBean);
}
