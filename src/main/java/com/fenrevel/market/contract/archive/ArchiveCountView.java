/*
 * Base view that also receives an Integer count, which may be null.
 */
package com.fenrevel.market.contract.archive;

import com.fenrevel.market.contract.BaseView;

public interface ArchiveCountView extends BaseView {

    void onCount(Integer count);
}
