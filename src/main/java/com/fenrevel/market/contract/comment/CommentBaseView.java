/*
 * Bundles the exchange, face-click, error, empty and base view contracts into one type for comment
 * screens, adding no methods of its own.
 */
package com.fenrevel.market.contract.comment;

import com.fenrevel.market.callback.common.ExchangeView;
import com.fenrevel.market.callback.face.EmptyView;
import com.fenrevel.market.callback.face.ErrorView;
import com.fenrevel.market.callback.face.FaceClickListener;
import com.fenrevel.market.contract.BaseView;

public interface CommentBaseView extends ExchangeView, FaceClickListener, ErrorView, EmptyView, BaseView {
}
