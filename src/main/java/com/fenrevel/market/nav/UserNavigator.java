/*
 * Navigator for account and user screens: login, registration, password recovery, profile,
 * archive, collections, played games, gifts and score. Each method builds an Intent, adds the
 * extras its screen reads and calls launchActivity. The titles are resolved through getString on
 * the application, so the caller's Context is used only to start the screen.
 */
package com.fenrevel.market.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gamebox.shiba.R;
import com.fenrevel.market.account.ForgotPwdFragment;
import com.fenrevel.market.account.LoginFragment;
import com.fenrevel.market.account.RegisterFragment;
import com.fenrevel.market.fragment.MyArchiveFragment;
import com.fenrevel.market.user.UserGameCollectFragment;
import com.fenrevel.market.user.UserGamePagerFragment;
import com.fenrevel.market.user.UserGamePlayFragment;
import com.fenrevel.market.user.UserGiftFragment;
import com.fenrevel.market.user.UserInfoEditFragment;
import com.fenrevel.market.user.UserInfoFragment;
import com.fenrevel.market.user.UserScoreFragment;

public class UserNavigator extends ActivityLauncher {

    public static void openLogin(Context context) {
        // Plain login: empty toast text and later set to false.
        openLoginWithToast(context, "", false);
    }

    /**
     * later is a boxed Boolean that putExtra unboxes, so passing null throws a
     * NullPointerException.
     */
    public static void openLoginWithToast(Context context, String toast, Boolean later) {
        Intent intent = new Intent();
        intent.putExtra(TOAST, toast);
        intent.putExtra(LATER, later);
        launchActivity(context, LoginFragment.class, getString(R.string.text_login), intent);
    }

    public static void openForgotPassword(Context context) {
        launchActivity(context, ForgotPwdFragment.class, getString(R.string.text_forgot_pwd));
    }

    public static void openRegister(Context context) {
        launchActivity(context, RegisterFragment.class, getString(R.string.text_register));
    }

    public static void openUserInfo(Context context) {
        launchActivity(context, UserInfoFragment.class, getString(R.string.text_user_info));
    }

    /**
     * The caller's flag goes under EDIT_FLAG, and its title is used as given rather than looked up
     * from resources.
     */
    public static void openUserEdit(Context context, int flag, String title) {
        Intent intent = new Intent();
        intent.putExtra(EDIT_FLAG, flag);
        launchActivity(context, UserInfoEditFragment.class, title, intent);
    }

    public static void openArchive(Context context) {
        Intent intent = new Intent();
        launchActivity(context, MyArchiveFragment.class, getString(R.string.text_manager_archive), intent);
    }

    public static void openGameCollect(Context context) {
        Intent intent = new Intent();
        launchActivity(context, UserGameCollectFragment.class, getString(R.string.text_manager_game_collect), intent);
    }

    public static void openUserPlay(Context context) {
        Intent intent = new Intent();
        launchActivity(context, UserGamePlayFragment.class, getString(R.string.text_manager_user_play), intent);
    }

    public static void openUserGame(Context context, int index) {
        Intent intent = new Intent();
        // The index is stored under INDEX_MAIN, not INDEX.
        intent.putExtra(INDEX_MAIN, index);
        launchActivity(context, UserGamePagerFragment.class, getString(R.string.text_user_game), intent);
    }

    public static void openUserGift(Context context) {
        Intent intent = new Intent();
        launchActivity(context, UserGiftFragment.class, getString(R.string.text_manager_user_gift), intent);
    }

    public static void openUserScore(Activity context) {
        Intent intent = new Intent();
        // TITLE_LINEAR is sent as false. This method asks for an Activity although launchActivity
        // accepts any Context.
        intent.putExtra(TITLE_LINEAR, false);
        launchActivity(context, UserScoreFragment.class, getString(R.string.text_manager_user_score), intent);
    }

    public static void doNothing(Activity context) {
    }

}
