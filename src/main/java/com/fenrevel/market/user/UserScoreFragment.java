/*
 * Shows the user's score and a list of tasks built from a day record. onDayRecords pushes the
 * score into CountChangeNotifier and adds one inflated row per task. The header number is written
 * in onCountChanged, which this fragment receives by registering with that notifier between
 * initViews and onDestroy. Tapping a row dispatches on the task's code string to a share dialog, a
 * bind-phone dialog or the score-earning screen.
 */
package com.fenrevel.market.user;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.bean.store.ScoreDayRecordBean;
import com.fenrevel.market.bean.store.TaskItemBean;
import com.fenrevel.market.callback.SelectionModeCallback;
import com.fenrevel.market.callback.store.AddressSelectView;
import com.fenrevel.market.presenter.gift.ScoreRecordView;
import com.fenrevel.market.dialog.BindPhoneDialog;
import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.presenter.profile.ScoreDayPresenter;
import com.fenrevel.market.text.StyledTextSpan;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.helper2.DialogManager;
import com.fenrevel.market.cache.notify.CountChangeNotifier;
import com.fenrevel.market.nav.WelfareNavigator;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class UserScoreFragment extends BaseToolbarFragment<ScoreDayPresenter>
                               implements SelectionModeCallback, AddressSelectView,
                                          ScoreRecordView {

    @FindView(R.id.fragment_user_score_header_score_num)
    TextView scoreNum;
    @FindView(R.id.fragment_user_score_task_content_layout)
    ViewGroup taskContentLayout;

    @Override
    protected int getMenuId() {
        return R.menu.menu_user_score_detail;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the score-detail item acts, but true is returned for every item, so the event is
        // always consumed here.
        if (item.getItemId() == R.id.menu_score_detail) {
            WelfareNavigator.openScoreDetail(activity);
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_score;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);

        toolbar.applyActiveStyle();
        // Registering here and removing the listener in onDestroy keeps the notifier from calling
        // into a destroyed fragment.
        CountChangeNotifier.getInstance().addListener(this);
    }

    @Override
    public void onDayRecords(ScoreDayRecordBean scoreDayRecord) {
        // The score goes through the notifier rather than straight into scoreNum.
        CountChangeNotifier.getInstance().onCountChanged(scoreDayRecord.score);
        // Rows are appended to taskContentLayout in list order, and existing children are left in
        // place.
        for (final TaskItemBean taskItem : TaskItemBean.buildTaskItemBeanList(scoreDayRecord)) {
            View itemLayout = ViewUtils.inflateView(activity, R.layout.fragment_user_task_item);
            ImageView icon = (ImageView) itemLayout.findViewById(R.id.fragment_user_task_item_icon);
            TextView title = (TextView) itemLayout.findViewById(R.id.fragment_user_task_item_title);
            TextView desc = (TextView) itemLayout.findViewById(R.id.fragment_user_task_item_desc);
            TextView value = (TextView) itemLayout.findViewById(R.id.fragment_user_task_item_value);

            icon.setImageResource(taskItem.getResourceId());
            title.setText(taskItem.name);
            desc.setText(taskItem.getDesc());
            // Sign tasks show the value they can earn, in blue; other tasks show either an
            // unfinished label or what they earned.
            if ("type_sign".equals(taskItem.code)) {
                value.setText(new StyledTextSpan.Builder()
                .setTextRes(R.string.text_active_score_can_get)
                .setColorRes(R.color.color_blue)
                .setFormatArg(String.valueOf(taskItem.value))
                .build());
            } else {
                // Zero earned counts as unfinished; with earnedValue 5, the string "5" is
                // formatted into text_user_task_item_value in blue.
                if (taskItem.earnedValue == 0) {
                    value.setText(R.string.text_task_un_finish);
                } else {
                    value.setText(new StyledTextSpan.Builder()
                            .setColor(getResources().getColor(R.color.color_blue))
                            .setTextRes(R.string.text_user_task_item_value)
                            .setFormatArg(String.valueOf(taskItem.earnedValue)).build());
                }
            }
            // Sign rows hide their description.
            if ("type_sign".equals(taskItem.code)) {
                desc.setVisibility(View.GONE);
            }

            // taskItem is final, so each row's listener keeps its own task.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTaskClick(taskItem);
                }
            });
            taskContentLayout.addView(itemLayout);
        }
    }

    private void onTaskClick(TaskItemBean task) {
        // A switch on a String compares with equals and throws NullPointerException for a null
        // code, so every task needs a code.
        switch (task.code) {
            case "type_share":
                final String shareTitle = task.shareAppTitle;
                final String shareSummary = task.shareAppContent;
                final String shareLogo = task.shareAppUrl;
                DialogManager.getInstance().showSimpleDialog(activity, shareTitle, shareSummary, shareLogo);
                break;
            case "type_bind_phone":
                // An already bound phone opens nothing.
                if (task.isBindPhone) {
                    return;
                }
                // The dialog is built on the activity unwrapped from the fragment's context and
                // handed to DialogManager.
                DialogManager.getInstance().
                        addDialogWithOwner(new BindPhoneDialog(ViewUtils.unwrapActivity(getContext())).
                                setCallback(new BindPhoneDialog.BindPhoneCallback() {
                                    @Override
                                    public void onResult(boolean bound) {
                                    }
                                }));
                break;
            case "type_sign":
                WelfareNavigator.openMakeScore(activity);
                break;
            case "type_speed":
                break;
            default:
                break;
        }
    }

    @Override
    public void onCountChanged(int score) {
        // Sets the header to whatever score the notifier reports.
        scoreNum.setText(String.valueOf(score));
    }

    @ViewClick(R.id.fragment_user_score_header_score_exchange)
    void onScoreExchangeClick() {
        WelfareNavigator.openStore(activity);
    }

    @Override
    public void onModeChanged(int mode) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CountChangeNotifier.getInstance().removeListener(this);
    }

    @Override
    protected String getName() {
        return "UserScoreFragment";
    }
}
