/*
 * A toolbar screen that shows the auto-install notice layout. Its only action is the confirm
 * button; AutoInstallNoticeFragmentInjector wires that button's click to onConfirmClick.
 */
package com.fenrevel.market.fragment;

import android.view.View;

import com.gamebox.shiba.R;
import com.fenrevel.market.contract.BaseView;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.base2.UploadPresenter;

import ken.android.view.ViewClick;

public class AutoInstallNoticeFragment extends BaseToolbarFragment<UploadPresenter> implements BaseView {

	@Override
	protected String getName() {
		return "AppAutoInstallNoticeFragment";
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_notice_auto_install;
	}
	
	@ViewClick(R.id.fragment_notice_auto_install_btn)
	void onConfirmClick(View v){
		// Finishing the activity closes the whole hosting screen, not only this fragment.
		activity.finish();
	}
}
