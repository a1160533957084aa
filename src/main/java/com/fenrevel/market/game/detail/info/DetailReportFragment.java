/*
 * Builds a report form for a game. The presenter delivers a list of report categories, which are
 * inflated as selectable rows into mViewGroup; a QQ/phone toggle pair sets what kind of optional
 * contact the user typed. On commit the text and contact are checked, and once BoxApplication
 * permits it, the chosen category, text, contact kind and contact go to
 * GameReportPresenter.submitReport. The two select methods keep the toggles mutually exclusive,
 * and selectType keeps exactly one category row selected.
 */
package com.fenrevel.market.game.detail.info;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.DetailReportTypeBean;
import com.fenrevel.market.contract.game.DetailReportView;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.gamepage.GameReportPresenter;
import com.fenrevel.market.util.ValidateUtils;
import com.fenrevel.market.util.ToastHelper;
import com.fenrevel.market.util.ViewUtils;

import java.util.List;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class DetailReportFragment extends BaseToolbarFragment<GameReportPresenter> implements DetailReportView {

    @FindView(R.id.fragment_game_report_type_content)
    protected ViewGroup mViewGroup;

    @FindView(R.id.fragment_game_report_input)
    protected EditText reportInput;

    @FindView(R.id.fragment_game_report_type_qq)
    protected TextView qqTypeView;

    @FindView(R.id.fragment_game_report_type_phone)
    protected TextView phoneTypeView;

    @FindView(R.id.fragment_game_report_contact_input)
    protected EditText contactInput;


    /**
     * Stays null until showReportTypes selects the first category; commitReport passes whatever
     * value it holds at that moment.
     */
    protected DetailReportTypeBean selectedType;

    @Override
    protected String getName() {
        return "DetailReportFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_report;
    }

    @Override
    protected boolean hasLoadingView() {
        return true;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // QQ is the default contact kind, so one toggle is already selected before the user
        // touches either.
        qqTypeView.setSelected(true);
    }

    @ViewClick(R.id.fragment_game_report_commit)
    void commitReport(View v) {
        // The checks live inside the task, so they read the inputs when BoxApplication runs it,
        // not when the button was tapped.
        Runnable submitTask = new Runnable() {
            @Override
            public void run() {
                String content = reportInput.getText().toString();

                // At least 15 characters are required; for example, a 14-character text shows the
                // length toast and nothing is sent.
                if (content.length() < 15) {
                    ToastHelper.getInstance().showLongToastRes(R.string.toast_report_length);
                    return;
                }

                String type;

                // The type follows the phone toggle alone; if it is not selected the value is
                // "qq".
                if (phoneTypeView.isSelected()) type = "mobile";
                else type = "qq";

                String contact = contactInput.getText().toString();

                // An empty contact is allowed and skips both format checks, and the type is
                // blanked to "". For example, with phone selected and no contact, the presenter
                // receives the category, the text, "" and "".
                if (TextUtils.isEmpty(contact)) {
                    type = "";
                } else if (phoneTypeView.isSelected() && !ValidateUtils.isValidPhone(contact)) {
                    ToastHelper.getInstance().showLongToastRes(R.string.toast_input_phone_error);
                    return;
                } else if (qqTypeView.isSelected() && !ValidateUtils.isQqNumber(contact)) {
                    ToastHelper.getInstance().showLongToastRes(R.string.toast_input_qq_error);
                    return;
                }

                presenter.submitReport(selectedType, content, type, contact);
            }
        };

        BoxApplication.instance.runWhenPermitted(submitTask);


    }

    @ViewClick(R.id.fragment_game_report_type_qq)
    void selectQqType(View v) {
        // Selecting one contact kind clears the other, so at most one of the pair is ever
        // selected.
        v.setSelected(true);
        phoneTypeView.setSelected(false);
    }

    @ViewClick(R.id.fragment_game_report_type_phone)
    void selectPhoneType(View v) {
        v.setSelected(true);
        qqTypeView.setSelected(false);
    }

    @Override
    public void showReportTypes(List<DetailReportTypeBean> typeList) {
        // An empty list goes to the error state and adds no rows, so selectedType stays unset.
        if (typeList.isEmpty()) {
            showError();
            return;
        }
        hideLoading();
        for (int i = 0; i < typeList.size(); i++) {
            final DetailReportTypeBean typeBean = typeList.get(i);
            // The index is captured per row so that a tap selects the matching child of
            // mViewGroup. This holds only while mViewGroup contains just these rows, added in list
            // order.
            final int index = i;
            TextView typeView = (TextView) ViewUtils.inflateView(activity, R.layout.fragment_report_type_item);
            typeView.setText(typeBean.name);
            typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(typeBean, index);
                }
            });
            mViewGroup.addView(typeView);
        }
        // The first category is selected by default. For example, with three types, child 0 is
        // highlighted and selectedType becomes typeList.get(0).
        selectType(typeList.get(0), 0);
    }

    /**
     * Clears every child and then marks the one at index, leaving exactly one highlighted row;
     * index must be a valid child position of mViewGroup.
     */
    protected void selectType(DetailReportTypeBean type, int index) {
        selectedType = type;
        for (int i = 0; i < mViewGroup.getChildCount(); i++) {
            mViewGroup.getChildAt(i).setSelected(false);
        }
        mViewGroup.getChildAt(index).setSelected(true);
    }
}
