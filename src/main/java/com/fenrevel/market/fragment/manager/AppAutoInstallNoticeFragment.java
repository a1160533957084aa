/*
 * Shows a notice layout with no title resource, and finishes the whole hosting activity when the
 * confirm button is tapped.
 */
package com.fenrevel.market.fragment.manager;

import android.view.View;

import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.fragment.base.BaseFragment;
import com.fenrevel.market.listener.AutoInstallListener;
import com.fenrevel.market.presenter.notice.NoticeActivity;

public class AppAutoInstallNoticeFragment extends BaseFragment<NoticeActivity> implements AutoInstallListener {

    @Override
    protected String getName() {
        return "AppAutoInstallNoticeFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cf;
    }

    @Override
    protected int getTitleResId() {
        return 0;
    }

    @OnClick(R.id.l4)
    void onSureClick(View view) {
        // finish closes the activity, not just this fragment.
        mActivity.finish();
    }
}
