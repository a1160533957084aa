/*
 * Header for the store list. It shows the user's avatar, points and a short address label, and
 * reports to StoreFragment when the address label is tapped. StoreFragment must call setNoticeView
 * and setAddressListener after construction. getCount reads the notice view, and address taps are
 * dropped while no listener is set. getCount returns the space between the notice line's bottom
 * and the bottom of the background image, and the header is handed to ToolbarTitleHelper on
 * scroll.
 */
package com.fenrevel.market.ui.store;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gamebox.shiba.R;
import com.fenrevel.market.base.BaseFragment;
import com.fenrevel.market.base.FragmentDelegate;
import com.fenrevel.market.bean.user.UserAddressInfo;
import com.fenrevel.market.callback.CountProvider;
import com.fenrevel.market.nav.UserNavigator;
import com.fenrevel.market.user.account.UserManager;
import com.fenrevel.market.util.ImageLoader;

import ken.android.view.FindView;
import ken.android.view.ViewClick;

public class StoreHeaderView extends FragmentDelegate
        implements CountProvider {
    @FindView(R.id.fragment_store_header_layout_bg)
    ImageView backgroundImage;
    @FindView(R.id.fragment_store_header_layout_icon)
    ImageView avatarImage;
    @FindView(R.id.fragment_store_header_layout_score)
    TextView scoreText;
    @FindView(R.id.fragment_store_header_layout_address)
    TextView addressText;


    /**
     * The notice view belongs to the fragment's layout, not the header, and is set only through
     * setNoticeView.
     */
    private TextView noticeText;
    /**
     * This is the last address passed to setAddress, possibly null, and it is sent back on an
     * address tap.
     */
    private UserAddressInfo selectedAddress;
    private OnAddressSelectListener addressListener;

    public StoreHeaderView(BaseFragment fragment, View view, Context context) {
        super(fragment, view, context);
    }

    public void setAddressListener(OnAddressSelectListener addressListener) {
        this.addressListener = addressListener;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // The avatar is loaded from the logged-in user's head icon, cropped to a circle, with a
        // default avatar shown as the placeholder.
        new ImageLoader.RequestBuilder()
                .setContext(mContext)
                .setModel(UserManager.getInstance().getUserInfo().headIcon)
                .setImageView(avatarImage)
                .setCircleCrop()
                .setPlaceholder(R.drawable.icon_user_avatar)
                .start3();
    }

    @ViewClick(R.id.fragment_store_header_layout_address)
    void onAddressClick() {
        // The current selectedAddress is passed on as is, which may be null if setAddress was
        // never called with an address.
        if (addressListener != null) {
            addressListener.onAddressSelected(selectedAddress);
        }
    }

    @Override
    public int getCount() {
        // Background height minus the notice view's bottom edge. For example, a height of 600 with
        // the notice top at 500 and its height at 40 gives 60. The result is negative when the
        // notice ends below the background.
        return backgroundImage.getHeight() - noticeText.getTop() - noticeText.getHeight();
    }

    public void setNoticeView(TextView noticeView) {
        this.noticeText = noticeView;
    }


    public void setScore(int score) {
        scoreText.setText(String.valueOf(score));
    }

    public void setAddress(UserAddressInfo info) {
        showAddress(info);
    }

    private void showAddress(UserAddressInfo info) {
        // The stored address is replaced even when info is null. In that case the label keeps its
        // previous text.
        this.selectedAddress = info;
        if (null != info) {
            String text = info.name;
            // Names longer than five characters are cut to the first five, so "ABCDEFG" shows as
            // "ABCDE".
            if (text.length() > 5) {
                text = text.substring(0, 5);
            }
            addressText.setText(text);
        }
    }

    @ViewClick(R.id.fragment_store_header_layout_icon)
    void onAvatarClick() {
        // Avatar taps only do something for guests, and they open the login screen.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserNavigator.openLogin(mContext);
        }
    }

    /**
     * Implemented by StoreFragment, which forwards the address to its presenter.
     */
    public interface OnAddressSelectListener {
        void onAddressSelected(UserAddressInfo address);
    }
}
