package com.fenrevel.market.util.prefs;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.common.InitScreenBean;
import com.fenrevel.market.network.http.util.JsonParser;
import com.fenrevel.market.util.BaseHelper;
import com.fenrevel.market.util.ImageLoader;
import com.fenrevel.market.util.ViewUtils;
import com.fenrevel.market.nav.GameNavigator;

public class InitScreenManager extends BaseHelper {
    private static InitScreenManager instance;

    private InitScreenBean initScreen = null;

    private static final String KEY_DATA = "data";
    /**
     * Used by getShowTime when no screen data is stored.
     */
    private static final int DEFAULT_SHOW_TIME = 5;

    public static InitScreenManager getInstance() {
        synchronized (InitScreenManager.class) {
            if (instance == null) {
                instance = new InitScreenManager();
            }
        }
        return instance;
    }

    private InitScreenManager() {
        attachApplication(BoxApplication.instance);
    }

    @Override
    protected String getName() {
        return "init_config";
    }

    @Override
    public void attachApplication(Application application) {
        super.attachApplication(application);
        // An empty stored string (never saved, or cleared) leaves initScreen null.
        initScreen = JsonParser.getInstance().fromJson(preferences.getString(KEY_DATA, ""), InitScreenBean.class);
    }

    public long getShowTime() {
        return initScreen != null ? initScreen.showtime : DEFAULT_SHOW_TIME;
    }

    /**
     * Passing null stores "", which loads back as null on the next start.
     */
    public void saveInitScreen(InitScreenBean bean) {
        initScreen = bean;

        String json = "";
        if (initScreen != null) {
            json = JsonParser.getInstance().toJson(bean, InitScreenBean.class);
        }
        preferences.edit().putString(KEY_DATA, json).apply();
    }

    public void showInitScreen(final ImageView imageView, final View.OnClickListener listener) {
        // The image is loaded only when a URL is present.
        if (initScreen != null && !TextUtils.isEmpty(initScreen.imgUrl)) {
            new ImageLoader.RequestBuilder()
                    .setContext(ViewUtils.unwrapActivity(imageView.getContext()))
                    .setModel(initScreen.imgUrl)
                    .setImageView(imageView)
                    .setPlaceholder(0)
                    .start3();
        }

        // The click listener is always set, but it acts only when there is an image URL and a
        // non-zero appId.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (initScreen != null && !TextUtils.isEmpty(initScreen.imgUrl) && initScreen.appId != 0) {
                    // The caller's listener runs before the game detail page opens.
                    if (listener != null) {
                        listener.onClick(imageView);
                    }
                    // autoDownload == 2 starts the download right away
                    GameNavigator.openGameDetail(ViewUtils.unwrapActivity(imageView.getContext()),
                            String.valueOf(initScreen.appId), 2L == initScreen.autoDownload);
                }
            }
        });
    }
}
