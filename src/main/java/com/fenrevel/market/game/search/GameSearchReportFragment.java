/*
 * Collects a name, company and contact from three text inputs and passes them to the presenter
 * when the submit button is pressed; only the name is required. A tip text carries a link span
 * that opens a configured web page, titled from a string resource, when one is set.
 */
package com.fenrevel.market.game.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.callback.face.OnSpanClickListener;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.game.search2.SearchReportPresenter;
import com.fenrevel.market.text.link.LinkTouchHandler;
import com.fenrevel.market.text.link.PushMessageSpan;
import com.fenrevel.market.text.link.SearchHintSpan;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.util.prefs.ConfigManager;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class GameSearchReportFragment extends BaseToolbarFragment<SearchReportPresenter> {
    @FindView(R.id.fragment_game_search_report_input_name)
    EditText nameInput;
    @FindView(R.id.fragment_game_search_report_input_company)
    EditText companyInput;
    @FindView(R.id.fragment_game_search_report_input_contact)
    EditText contactInput;
    @FindView(R.id.fragment_game_search_report_tip)
    TextView tipView;

    @Override
    protected String getName() {
        return "GameSearchReportFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_search_report;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        toolbar.applyActiveStyle();

        tipView.setText(SearchHintSpan.createReportTipSpan(new OnSpanClickListener() {
            @Override
            public void onSpanClick(PushMessageSpan span) {
                // The address is read on each tap, and an empty or null value makes the tap do
                // nothing.
                if (!TextUtils.isEmpty(ConfigManager.getInstance().getWapQqGroup())) {
                    SettingsNavigator.openWebPageTitled(activity,
                            ConfigManager.getInstance().getWapQqGroup(), getString(R.string.text_manager_qq_vip));
                }
            }
        }));

        tipView.setMovementMethod(LinkTouchHandler.getInstance());
    }

    @ViewClick(R.id.fragment_game_search_report_btn)
    void submitReport() {
        String name = nameInput.getText().toString();

        // Only the name is checked; company and contact can be empty strings and are passed on as
        // they are.
        if (TextUtils.isEmpty(name)) {
            ToastHelper.getInstance().showLongToastRes(R.string.toast_game_search_report_name_empty);
        }
        else {
            String company = companyInput.getText().toString();

            String contact = contactInput.getText().toString();

            presenter.onReportSuccess(name, company, contact);
        }
    }
}
