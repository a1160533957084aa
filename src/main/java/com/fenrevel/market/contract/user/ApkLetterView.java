/*
 * APK list of ApkInfoBean items that has string actions and a letter selection listener from
 * CustomLetterView.
 */
package com.fenrevel.market.contract.user;

import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.callback.StringActionListener;
import com.fenrevel.market.listener.BaseListView;
import com.fenrevel.market.widget.text.CustomLetterView;

public interface ApkLetterView extends StringActionListener, BaseListView<ApkInfoBean>, CustomLetterView.LetterSelectListener {
}
