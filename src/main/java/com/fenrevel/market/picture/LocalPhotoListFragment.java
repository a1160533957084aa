/*
 * A list presenter of LocalPhotoBean items for a BaseListView that adds nothing to ListPresenter.
 */
package com.fenrevel.market.picture;

import com.fenrevel.market.bean.settings.LocalPhotoBean;
import com.fenrevel.market.listener.BaseListView;
import com.fenrevel.market.presenter.tab.ListPresenter;

public class LocalPhotoListFragment extends ListPresenter<BaseListView, LocalPhotoBean> {
}
