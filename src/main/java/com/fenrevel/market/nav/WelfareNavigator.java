/*
 * Static entry points for welfare, score and store screens. Most build an Intent and call the
 * inherited launchActivity directly. openMakeScore instead opens a web page whose URL comes from
 * ConfigManager, and openStore and openExchangeRecord defer their launch through the inherited
 * post.
 */
package com.fenrevel.market.nav;

import android.content.Context;
import android.content.Intent;

import com.gamebox.shiba.R;
import com.fenrevel.market.ui.store.StoreDetailFragment;
import com.fenrevel.market.ui.store.StoreExchangeRecordDetailFragment;
import com.fenrevel.market.ui.store.StoreFragment;
import com.fenrevel.market.ui.welfare.ConsumptionDetailFragment;
import com.fenrevel.market.ui.welfare.WelfareFragment;
import com.fenrevel.market.util.prefs.ConfigManager;

public class WelfareNavigator extends ActivityLauncher {

    public static void openWelfare(Context context) {
        Intent intent = new Intent();
        launchActivity(context, WelfareFragment.class, getString(R.string.text_welfare), intent);
    }

    public static void openMakeScore(Context context) {
        // The URL is read from ConfigManager on each call, and the final false is passed to
        // SettingsNavigator.openWebPage unchanged.
        SettingsNavigator.openWebPage(context, ConfigManager.getInstance().getUserScoreFreeUrl(), getString(R.string.text_make_score), false);
    }

    public static void openScoreDetail(Context context) {
        Intent intent = new Intent();
        launchActivity(context, ConsumptionDetailFragment.class, getString(R.string.text_score_detail), intent);
    }

    public static void openStore(final Context context) {
        // The launch is wrapped in a Runnable handed to post, so it happens when that Runnable
        // runs rather than inside this call. context is declared final so the Runnable can capture
        // it.
        post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                launchActivity(context, StoreFragment.class, getString(R.string.text_store), intent);
            }
        });
    }

    public static void openStoreDetail(Context context, String goodsId) {
        Intent intent = new Intent();
        // The goods id is the only extra and is sent as a String.
        intent.putExtra("goods_id", goodsId);
        launchActivity(context, StoreDetailFragment.class, getString(R.string.text_store_detail), intent);
    }

    public static void openExchangeRecord(final Context context) {
        post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                launchActivity(context, StoreExchangeRecordDetailFragment.class, getString(R.string.text_exchange_record), intent);
            }
        });
    }
}
