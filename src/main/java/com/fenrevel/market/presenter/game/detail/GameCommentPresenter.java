/*
 * Declares an UploadPresenter for a GameDetailView that adds no members of its own.
 */
package com.fenrevel.market.presenter.game.detail;

import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.contract.game.detail.GameDetailView;

public class GameCommentPresenter extends UploadPresenter<GameDetailView> {
}
