/*
 * Builds the user management screen: a header showing the avatar and nickname, plus two grids of
 * icon items whose actions are picked by their drawable id. initViews inflates both grids, keeps
 * the score and money item views for later badge updates, and registers the fragment with three
 * managers that it unregisters in onDestroy. User info callbacks fill the header with a guarded
 * avatar load, while the score and money callbacks write or clear a blue badge text on the kept
 * items. Menu clicks clear the cache and back clicks go through the presenter.
 */
package com.fenrevel.market.home;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrevel.market.base.BaseToolbarFragment;
import com.fenrevel.market.bean.store.ScoreDayRecordBean;
import com.fenrevel.market.bean.user.UserInfoBean;
import com.fenrevel.market.contract.user.ApkActionView;
import com.fenrevel.market.presenter.manager.ManagerPresenter;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.nav.WelfareNavigator;
import com.fenrevel.market.text.StyledTextSpan;
import com.fenrevel.market.ui.target.IndexedTarget;
import com.fenrevel.market.user.account.UserInfoManager;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.util.prefs.ConfigManager;
import com.fenrevel.market.util.prefs.ScoreRecordManager;
import com.fenrevel.market.widget.custom.CustomGridLayout;
import com.fenrevel.market.widget.text.manager.UserManagerHeaderItemView;
import com.fenrevel.market.widget.text.manager.UserManagerItemView;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

import com.gamebox.shiba.R;

public class ManagerFragment extends BaseToolbarFragment<ManagerPresenter>
        implements ApkActionView {

    @FindView(R.id.fragment_manager_header_user_icon)
    protected ImageView userIconView;
    @FindView(R.id.fragment_manager_header_bg)
    protected ImageView headerBgView;
    @FindView(R.id.fragment_manager_header_nick_name)
    protected TextView nickNameView;
    @FindView(R.id.fragment_manager_header_grid_view)
    protected CustomGridLayout headerGridView;
    @FindView(R.id.fragment_manager_content_grid_view)
    protected CustomGridLayout contentGridView;

    private UserManagerItemView scoreItemView, moneyItemView;

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);

        // Each registration here is matched by a removeListener call in onDestroy.
        ScoreRecordManager.getInstance().addListener(this);
        UserManager.getInstance().addListener(this);
        UserInfoManager.getInstance().addListener(this);

        toolbar.setSelected(true);

        headerBgView.setImageResource(R.drawable.icon_manager_header_bg);

        // Each drawable id sets both the item's top icon and its click action, while the label
        // comes from manager_header_array at the same index, so that array needs at least seven
        // entries in this order.
        int[] headerResIds = new int[]{
                R.drawable.icon_manager_header_update,
                R.drawable.icon_manager_header_down_manager,
                R.drawable.icon_manager_header_game,
                R.drawable.icon_manager_header_gift,
                R.drawable.icon_manager_header_user_collect,
                R.drawable.icon_manager_header_user_play_game,
                R.drawable.icon_manager_header_google};
        String[] headerArray = getResources().getStringArray(R.array.manager_header_array);
        for (int i = 0; i < headerResIds.length; i++) {
            int headerResId = headerResIds[i];
            UserManagerHeaderItemView itemView = (UserManagerHeaderItemView) ViewUtils
                    .inflateView(activity, R.layout.fragment_manager_header_item);
            itemView.setCompoundDrawablesWithIntrinsicBounds(0, headerResId, 0, 0);
            // Only the download-manager item uses the header delegate and only the update item
            // uses the item delegate.
            switch (headerResId) {
                case R.drawable.icon_manager_header_down_manager:
                    itemView.useHeaderDelegate(true);
                    break;
                case R.drawable.icon_manager_header_update:
                    itemView.useItemDelegate(true);
                    break;
                default:
                    break;
            }
            itemView.setText(headerArray[i]);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action is chosen by icon, not by position, so reordering headerResIds
                    // moves the icon and the action together but leaves the label at its index.
                    switch (headerResId) {
                        case R.drawable.icon_manager_header_down_manager:
                            presenter.openPermission();
                            break;
                        case R.drawable.icon_manager_header_game:
                            presenter.openUpdate();
                            break;
                        case R.drawable.icon_manager_header_google:
                            presenter.openShare();
                            break;
                        case R.drawable.icon_manager_header_gift:
                            presenter.openSecurity();
                            break;
                        case R.drawable.icon_manager_header_update:
                            presenter.openFeedback();
                            break;
                        case R.drawable.icon_manager_header_user_collect:
                            // This one goes through the static ManagerPresenter.sendMessage rather
                            // than the presenter instance.
                            ManagerPresenter.sendMessage(0);
                            break;
                        case R.drawable.icon_manager_header_user_play_game:
                            presenter.openAccount();
                            break;
                        default:
                            break;
                    }
                }
            });
            headerGridView.addView(itemView);
        }

        String[] contentArray = getResources().getStringArray(R.array.manager_content_array);
        // Five items with left icons; labels come from manager_content_array at the same index, so
        // it needs at least five entries.
        int[] contentResIds = new int[]{
                R.drawable.icon_manager_content_money, R.drawable.icon_manager_content_user_score,
                R.drawable.icon_manager_content_user_store,
                R.drawable.icon_manager_content_attention_wx,
                R.drawable.icon_manager_content_qq_vip};
        for (int j = 0; j < contentResIds.length; j++) {
            int contentResId = contentResIds[j];
            UserManagerItemView itemView = (UserManagerItemView) ViewUtils
                    .inflateView(activity, R.layout.fragment_manager_content_item);
            itemView.setCompoundDrawablesWithIntrinsicBounds(contentResId, 0, 0, 0);
            itemView.setText(contentArray[j]);
            // These references are kept for onScoreDayRecord and setSelectedIndex, which dereference
            // them. Those callbacks must therefore come after initViews, and both drawables must
            // stay in contentResIds.
            if (R.drawable.icon_manager_content_user_score == contentResId) {
                scoreItemView = itemView;
            } else if (R.drawable.icon_manager_content_money == contentResId) {
                moneyItemView = itemView;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (contentResId) {
                        case R.drawable.icon_manager_content_qq_vip:
                            // If no group is configured, a tap on this item does nothing.
                            String wapQq = ConfigManager.getInstance().getWapQqGroup();
                            if (!TextUtils.isEmpty(wapQq)) {
                                presenter.openVipService();
                            }
                            break;
                        case R.drawable.icon_manager_content_money:
                            presenter.openHelp();
                            break;
                        case R.drawable.icon_manager_content_attention_wx:
                            presenter.openLogin();
                            break;
                        case R.drawable.icon_manager_content_user_score:
                            presenter.openAuth();
                            break;
                        case R.drawable.icon_manager_content_user_store:
                            WelfareNavigator.openStore(activity);
                            break;
                        default:
                            break;
                    }
                }
            });
            contentGridView.addView(itemView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager;
    }

    @Override
    protected int getRefreshViewId() {
        return R.id.fragment_manager_refresh;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_manager;
    }

    @Override
    protected int getNavigationIconId() {
        return R.drawable.icon_settings;
    }

    @Override
    public void onModeChanged(int mode) {
        // The new mode is passed straight to loadManagerData.
        presenter.loadManagerData(mode);
    }

    @Override
    public void onUserInfo(UserInfoBean info) {
        if (UserManager.getInstance().isLoggedIn()) {
            // The tag holds the requested URL, and the callback applies an image only when the tag
            // is null or equals that URL, so a late load for an earlier avatar is dropped.
            userIconView.setTag(info.headIcon);
            new ImageLoader.RequestBuilder().setContext(activity)
                    .setModel(info.headIcon).setCircleCrop()
                    .setPlaceholder(R.drawable.icon_user_avatar)
                    .setTarget(new IndexedTarget() {

                        @Override
                        public void onIndexedImage(int idx, String url, Drawable image) {
                            // A result arriving after the activity starts finishing is ignored.
                            if (ViewUtils.isActivityFinishing(activity)) {
                                return;
                            }
                            if (userIconView.getTag() == null ||
                                    userIconView.getTag().toString().equals(url)) {
                                userIconView.setImageDrawable(image);
                            }
                        }
                    }.setLabel(info.headIcon)).start3();
            nickNameView.setText(info.nickName);
        } else {
            // A fresh Object's toString matches no URL, so any avatar load still in flight is
            // discarded after logout.
            userIconView.setTag(new Object());
            userIconView.setImageResource(R.drawable.icon_user_avatar);
            nickNameView.setText(R.string.text_goto_login);
        }
    }

    @ViewClick(R.id.fragment_manager_header_bg)
    void onUserIconClick(View sourceView) {
        // Logged-in users open their profile; other users go to openSupport.
        if (UserManager.getInstance().isLoggedIn()) {
            UserNavigator.openUserInfo(activity);
        } else {
            presenter.openSupport();
        }
    }

    @Override
    protected void onBackClick() {
        // The navigation icon shows the settings drawable, but its click is routed to
        // openSubscribe.
        presenter.openSubscribe();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item clears the cache, and returning true consumes the event without the base
        // handling.
        presenter.clearCache();
        return true;
    }

    @Override
    public void onScoreDayRecord(ScoreDayRecordBean bean) {
        // Trace: bindPhone false with bindPhoneScore 10, boosterScore 5 with booster 2, and
        // commentScore 4 with comment 4 gives 10 + 3 + 0 = 13, shown as a blue badge; a total of 0
        // or less clears the badge.
        int score = 0;
        if (!bean.bindPhone) {
            score = score + bean.bindPhoneScore;
        }
        score = score + (bean.boosterScore - bean.booster) + (bean.commentScore - bean.comment);
        if (score > 0) {
            scoreItemView.setSequence(new StyledTextSpan.Builder()
                    .setTextRes(R.string.text_score_can_get)
                    .setColorRes(R.color.color_blue)
                    .setFormatArg(String.valueOf(score)).build());
        } else {
            scoreItemView.setSequence("");
        }
    }

    @Override
    public void setSelectedIndex(int idx) {
        // A positive count shows it as a blue badge on the money item; zero or a negative count
        // clears the badge.
        if (idx > 0) {
            moneyItemView.setSequence(new StyledTextSpan.Builder()
                    .setTextRes(R.string.text_active_score_can_get)
                    .setColorRes(R.color.color_blue)
                    .setFormatArg(String.valueOf(idx)).build());
        } else {
            moneyItemView.setSequence("");
        }
    }

    @Override
    public void clearSelection() {
        // Ends the pull-to-refresh animation.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ScoreRecordManager.getInstance().removeListener(this);
        UserManager.getInstance().removeListener(this);
        UserInfoManager.getInstance().removeListener(this);
    }


    @Override
    protected String getName() {
        return "ManagerFragment";
    }
}
