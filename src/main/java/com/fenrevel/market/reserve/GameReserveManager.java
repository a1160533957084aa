/*
 * Tracks which games the current user has reserved, storing each reserved game id with value 1 in
 * a per-user preferences file named game_reserve_<userId>. It listens to UserManager, so
 * onModeChanged reopens the file and refetches the server list for mode 1, or drops the file for
 * any other mode. Each stored reservation is announced to the listeners registered under that game
 * id.
 */
package com.fenrevel.market.reserve;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.bean.user.UserGameReserveInfo;
import com.fenrevel.market.callback.SelectionModeCallback;
import com.fenrevel.market.callback.game.ItemActionListener;
import com.fenrevel.market.api.user.GetBespeakRecordsRequest;
import com.fenrevel.market.download.DownloadInfo;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.observer.ListenerRegistry;
import com.fenrevel.market.user.account.UserManager;

import java.util.List;

public class GameReserveManager extends ListenerRegistry<ItemActionListener>
        implements ItemActionListener, SelectionModeCallback {
    private static final String FILE_NAME = "game_reserve";

    private static GameReserveManager instance;

    public static GameReserveManager getInstance() {
        synchronized (GameReserveManager.class) {
            if (null == instance) {
                instance = new GameReserveManager();
            }
        }

        return instance;
    }

    /**
     * This is read from BoxApplication.instance at construction, so the application must exist
     * before getInstance is first called.
     */
    private Context mContext = BoxApplication.instance;
    private boolean loaded;
    private SharedPreferences preferences;

    private GameReserveManager() {
        super();

        // Opens the current user's preferences file and loads the reservations from the server
        // (nothing when logged out; loaded stays false until a response arrives).
        onModeChanged(1);

        UserManager.getInstance().addListener(this);
    }

    public void saveReserves(List<UserGameReserveInfo> beanList) {
        // After onModeChanged with any mode other than 1 preferences is null and nothing is saved.
        if (null == preferences) {
            return;
        }
        // All ids go through one editor and one apply, and listeners are told only after the batch
        // is applied; a null list throws NullPointerException.
        SharedPreferences.Editor editor = preferences.edit();
        for (UserGameReserveInfo info : beanList) {
            editor.putInt(info.gameId, 1);
        }

        editor.apply();

        for (UserGameReserveInfo info : beanList) {
            onReserveChanged(info.gameId);
        }
    }

    /**
     * 从Api接口获取后，进行本地保存
     */
    public void reserveGame(String gameId) {
        // Unlike saveReserves, this reopens the current user's file when preferences was cleared,
        // so a reservation is stored even after a mode other than 1.
        if (null == preferences) {
            String fileName = FILE_NAME + "_" + UserManager.getInstance().getUserId();
            preferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }

        preferences.edit().putInt(gameId, 1).apply();

        onReserveChanged(gameId);
    }

    /**
     * Returns false when the caller says the user is logged out, when no file is open, or when the
     * id was never stored (default 0).
     */
    public boolean isReserved(boolean isLogined, String gameId) {
        if (!isLogined) {
            return false;
        }

        if (null == preferences) {
            return false;
        }

        return (1 == preferences.getInt(gameId, 0));
    }


    @Override
    public void onModeChanged(int mode) {
        // Cleared on every mode change; only a successful server response sets it again.
        loaded = false;

        if (1 == mode) {
            String fileName = FILE_NAME + "_" + UserManager.getInstance().getUserId();
            preferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            loadReservesFromServer();
        } else {
            preferences = null;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    protected void loadReservesFromServer() {
        // When the user is logged out no request is sent, so loaded stays false; only onSuccess
        // sets it, so a failed request also leaves it false.
        if (UserManager.getInstance().isLoggedIn()) {
            GetBespeakRecordsRequest request = new GetBespeakRecordsRequest();
            request.setCallback(new ResponseCallback<List<UserGameReserveInfo>>() {
                @Override
                public void onSuccess(EntityResponseBean<List<UserGameReserveInfo>> bean) {
                    super.onSuccess(bean);

                    loaded = true;

                    saveReserves(bean.data);
                }
            });
            request.execute();
        }
    }

    @Override
    public void onReserveChanged(final String gameId) {
        // Only listeners registered under this game id are invoked, and they are given the Method
        // object for onReserveChanged and the id.
        invokeForKey(gameId, new Object() {
        }.getClass().getEnclosingMethod(), gameId);
    }


    public void removeDownloadListener(DownloadInfo info, ItemActionListener listener) {
        // Null info or an empty game id is ignored, because there is no key to remove the listener
        // from.
        if (null == info || TextUtils.isEmpty(info.gameId)) {
            return;
        }
        removeKeyedListener(info.gameId, listener);

    }
}
