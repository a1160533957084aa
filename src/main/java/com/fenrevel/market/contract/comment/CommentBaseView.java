package com.fenrevel.market.contract.comment;

import com.fenrevel.market.callback.view.ExchangeView;
import com.fenrevel.market.callback.state.EmptyView;
import com.fenrevel.market.callback.state.ErrorView;
import com.fenrevel.market.callback.state.FaceListener2;
import com.fenrevel.market.contract.BaseView;

/**
 * Shared comment contract combining exchange, face, error and empty-state callbacks with BaseView.
 */
public interface CommentBaseView extends ExchangeView, FaceListener2, ErrorView, EmptyView, BaseView {
}
