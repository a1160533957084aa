/*
 * Shows the user's messages as MsgBean rows and routes a tapped row by its contentType. Types 1
 * and 3 open the comment with the message's object id, type 4 launches the app given by
 * objectTitle, and types 2 and 5 open a game detail page. Any other type, a zero object id or an
 * empty title does nothing beyond the base click handling. While the page is resumed, message
 * counting in AppStateManager is switched off and the count is reset; pausing switches counting
 * back on.
 */
package com.fenrevel.market.fragment;

import android.text.TextUtils;
import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.list.recycler.MsgAdapter;
import com.fenrevel.market.bean.common.MsgBean;
import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.contract.user.MsgView;
import com.fenrevel.market.base.ListFragment;
import com.fenrevel.market.presenter.manager.MessagePresenter;
import com.fenrevel.market.util.PackageHelper;
import com.fenrevel.market.util.prefs.AppStateManager;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.widget.recycler.BaseRecyclerAdapter;
import com.fenrevel.market.widget.recycler.CustomRecyclerView;

/**
 * 用户消息页面
 */

public class UserMsgFragment extends ListFragment<MessagePresenter, MsgBean> implements MsgView {

	@Override
	protected String getName() {
		return "UserMsgFragment";
	}

	@Override
	protected BaseRecyclerAdapter<MsgBean> createAdapter() {
		return new MsgAdapter().setItemClickListener(this);
	}

	@Override
    protected void setupRecyclerView(CustomRecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setBackgroundResource(R.color.color_common_white);
    }

    @Override
	public void onItemClick(View v, int position, MsgBean data) {
		super.onItemClick(v, position, data);
        if (1 == data.contentType) {
			CommentItemBean commentItemBean = new CommentItemBean();	
			if (data.objectId == 0) {
				return;
			}
			// The id goes through a string and parseInt, so a value outside the int range throws
			// NumberFormatException instead of wrapping.
			commentItemBean.comment.id = Integer.parseInt(String.valueOf(data.objectId));
			// Types 1 and 3 differ only in the last argument to openComment: true here, false for
			// type 3.
			GameNavigator.openComment(activity, commentItemBean, true , true);
        } else if (3 == data.contentType) {
			if (data.objectId == 0) {
				return;
			}
			CommentItemBean commentItemBean = new CommentItemBean();	
			commentItemBean.comment.id = Integer.parseInt(String.valueOf(data.objectId));
			GameNavigator.openComment(activity, commentItemBean, true , false);
        } else if (4 == data.contentType) {
			if (TextUtils.isEmpty(data.objectTitle)) {
				return;
			}
			PackageHelper.launchApp(getContext(), data.objectTitle);
        } else if (2 == data.contentType) {
			if (data.objectId == 0) {
				return;
			}
			GameNavigator.openGameDetailDefault(getContext(), String.valueOf(data.objectId));
		} else if (5 == data.contentType) {
			if (data.objectId == 0) {
				return;
			}
			GameNavigator.openGameDetailDefault(getContext(), String.valueOf(data.objectId));
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Disabling before resetting leaves the count at zero while this page is in front, until
		// onPause enables counting again.
		AppStateManager.getInstance().setMsgCountEnabled(false);
		AppStateManager.getInstance().resetMsgCount();
	}

	@Override
	public void onPause() {
		super.onPause();
		AppStateManager.getInstance().setMsgCountEnabled(true);
	}

}
