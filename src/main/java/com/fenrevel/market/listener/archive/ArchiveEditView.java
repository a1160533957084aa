package com.fenrevel.market.listener.archive;

import com.fenrevel.market.contract.BaseView;

/**
 * The archive name and remark editor (archive/fragment/ArchiveInfoEditFragment).
 */
public interface ArchiveEditView extends BaseView {
}
