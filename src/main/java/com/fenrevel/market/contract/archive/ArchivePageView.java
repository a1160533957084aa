/*
 * Page view that also receives archive selection callbacks, adding no methods.
 */
package com.fenrevel.market.contract.archive;

import com.fenrevel.market.archive.callback.ArchiveSelectListener;
import com.fenrevel.market.listener.BasePageView;

public interface ArchivePageView extends
        ArchiveSelectListener,
        BasePageView {
}
