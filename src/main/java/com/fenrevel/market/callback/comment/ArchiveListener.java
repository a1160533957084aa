/*
 * Callback that receives an archive bean each time an archive refresh happens.
 */
package com.fenrevel.market.callback.comment;

import com.fenrevel.market.bean.archive.ArchiveBean;

public interface ArchiveListener {

    void onArchiveRefresh(ArchiveBean archiveBean);
}
