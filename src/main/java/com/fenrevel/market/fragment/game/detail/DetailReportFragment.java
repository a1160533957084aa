/*
 * Collects a user report about a game. showReportTypes turns the presenter's list into tappable
 * type views in mViewGroup, and selectType keeps one of them selected and remembers it in
 * selectedType. The commit click checks the text and the optional contact and, if they pass, calls
 * presenter.submitReport with the selected type. The QQ and phone selector views decide which
 * contact format is checked and which contact type is sent.
 */
package com.fenrevel.market.fragment.game.detail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.game.ReportType;
import com.fenrevel.market.fragment.base.BasePresenterFragment;
import com.fenrevel.market.presenter.game.ReportPresenter;
import com.fenrevel.market.utils.ToastHelper;
import com.fenrevel.market.utils.Validator;
import com.fenrevel.market.utils.ViewInflater;
import com.fenrevel.market.view.game.ReportView;

import java.util.List;

public class DetailReportFragment extends BasePresenterFragment<ReportPresenter>
        implements ReportView {

    @BindView(R.id.jn)
    protected ViewGroup mViewGroup;
    @BindView(R.id.jo)
    protected EditText mContentInput;
    @BindView(R.id.jr)
    protected TextView mTypePhone;
    @BindView(R.id.jq)
    protected TextView mTypeQQ;
    @BindView(R.id.js)
    protected EditText mContactInput;

    /**
     * Null until showReportTypes preselects the first type or the user taps one.
     */
    protected ReportType selectedType;


    @Override
    protected String getName() {
        return "DetailReportFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by;
    }

    @Override
    protected boolean shouldAutoLoad() {
        return true;
    }

    @Override
    protected void initView(LayoutInflater inflater, View container) {
        super.initView(inflater, container);

        // QQ starts as the contact type, and the two handlers below then keep the QQ and phone
        // views exclusive.
        mTypeQQ.setSelected(true);
    }

    @OnClick(R.id.jt)
    void onCommitReport(View view) {
        // The checks and the submit are wrapped in a Runnable handed to
        // BoxApplication.instance.execute instead of running in the click itself.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String content = mContentInput.getText().toString();
                // Text under 15 characters shows a toast and sends nothing: 14 characters stop
                // here, and 15 go on.
                if (content.length() < 15) {
                    ToastHelper.getInstance().showToast(R.string.hj);
                    return;
                }

                String type;
                String contact;
                if (mTypePhone.isSelected()) {
                    type = "mobile";
                    contact = mContactInput.getText().toString();
                } else {
                    type = "qq";
                    contact = mContactInput.getText().toString();
                }

                if (TextUtils.isEmpty(contact)) {
                    // No contact given, so no contact type is sent either
                    type = "";
                } else {
                    // Only a non-empty contact is validated, against the format of the selected
                    // type; a mismatch shows a toast and stops the submit.
                    if (mTypePhone.isSelected() && !Validator.isMobileNumber(contact)) {
                        ToastHelper.getInstance().showToast(R.string.h6);
                        return;
                    }
                    if (mTypeQQ.isSelected() && !Validator.isQQNumber(contact)) {
                        ToastHelper.getInstance().showToast(R.string.h8);
                        return;
                    }
                }

                presenter.submitReport(selectedType, content, type, contact);
            }
        };
        BoxApplication.instance.execute(runnable);
    }

    @OnClick(R.id.jq)
    void onTypeQQClick(View view) {
        view.setSelected(true);
        mTypePhone.setSelected(false);
    }

    @OnClick(R.id.jr)
    void onTypePhoneClick(View view) {
        view.setSelected(true);
        mTypeQQ.setSelected(false);
    }

    @Override
    public void showReportTypes(List<ReportType> types) {
        if (types.isEmpty()) {
            showEmptyView();
        } else {
            showContentView();

            for (int i = 0; i < types.size(); i++) {
                final ReportType reportType = types.get(i);

                // Each type gets its own view, and the listener captures the type and its loop
                // position for selectType.
                TextView textView = (TextView) ViewInflater.inflate(context, R.layout.ci);
                textView.setText(reportType.name);
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectType(reportType, index);
                    }
                });
                mViewGroup.addView(textView);
            }

            // Preselects the first type so that a type is chosen as soon as the list is shown.
            selectType(types.get(0), 0);
        }
    }

    /**
     * Unselects every child, then selects the one at index. Index is a child position, so it
     * matches the type only while mViewGroup holds just these views in list order.
     */
    protected void selectType(ReportType reportType, int index) {
        selectedType = reportType;
        for (int i = 0; i < mViewGroup.getChildCount(); i++) {
            View view = mViewGroup.getChildAt(i);
            view.setSelected(false);
        }
        mViewGroup.getChildAt(index).setSelected(true);
    }
}
