/*
 * Shared toolbar menu handling. getMenuId returns the tag-detail menu only when a subclass makes
 * hasMenu return true. onOptionsItemSelected sends the download, register and search items to
 * their screens and returns true; any other item goes to the parent class.
 */
package com.fenrevel.market.base;

import android.view.MenuItem;

import com.gamebox.shiba.R;
import com.fenrevel.market.base2.UploadPresenter;
import com.fenrevel.market.nav.GameNavigator;
import com.fenrevel.market.nav.SettingsNavigator;
import com.fenrevel.market.nav.UserNavigator;

public abstract class OptionMenuFragment<Presenter extends UploadPresenter>
        extends BaseToolbarFragment<Presenter> {

    @Override
    protected int getMenuId() {
        return hasMenu() ? R.menu.menu_tag_detail : 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Three download ids share one action and two search ids share another, so every
            // variant of the menu reaches the same screens.
            case R.id.menu_down:
            case R.id.menu_tag_detail_down:
            case R.id.menu_tag_detail_has_top_down: {
                SettingsNavigator.openDownloadManager(activity);
                return true;
            }
            case R.id.menu_register: {
                UserNavigator.openRegister(activity);
                return true;
            }
            case R.id.menu_tag_detail_search:
            case R.id.menu_tag_detail_has_top_search: {
                GameNavigator.openSearch(activity);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 是否显示标签详情菜单
     * */
    protected boolean hasMenu() {
        return false;
    }
}
