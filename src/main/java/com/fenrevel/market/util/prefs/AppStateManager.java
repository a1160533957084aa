package com.fenrevel.market.util.prefs;

import android.app.Application;
import android.preference.PreferenceManager;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.callback.refresh.BadgeRefreshCallback;
import com.fenrevel.market.callback.refresh.BadgeRefreshListener;
import com.fenrevel.market.util.BaseHelper;

/**
 * Compares update times sent by the server with the times the user last saw, to drive badges. Also
 * keeps an unread message count.
 */
public class AppStateManager extends BaseHelper {

    /**
     * These two keys end with a space. Changing them would lose values already stored.
     */
    public static final String HOME_RECOMMEND_REQUEST_TIME_KEY = "home_recommend_request_time ";
    public static final String NEW_GAME_REQUEST_TIME_KEY = "new_game_request_time ";
    public static final String MSG_COUNT_KEY = "msg_count";

    private static AppStateManager instance;

    private BadgeRefreshListener homeRecommendListener = null;
    private BadgeRefreshCallback newGameListener = null;

    private long homeRecommendTime = 0L;
    private long lastHomeRecommendTime = 0L;

    private long newGameUpdateTime = 0L;
    private long lastNewGameTime = 0L;

    private boolean msgCountEnabled = true;
    private int msgCount = 0;

    public static AppStateManager getInstance() {
        synchronized (AppStateManager.class) {
            if (instance == null) {
                instance = new AppStateManager();
            }
        }
        return instance;
    }

    protected AppStateManager() {
        attachApplication(BoxApplication.instance);
    }

    @Override
    protected void attachApplication(Application application) {
        super.attachApplication(application);

        // Replaces the base class preferences with the app's default shared preferences, where all
        // keys of this class live.
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        lastHomeRecommendTime = preferences.getLong(HOME_RECOMMEND_REQUEST_TIME_KEY, 0L);
        lastNewGameTime = preferences.getLong(NEW_GAME_REQUEST_TIME_KEY, 0L);
        msgCount = preferences.getInt(MSG_COUNT_KEY, 0);
    }

    public void setHomeRecommendListener(BadgeRefreshListener listener) {
        this.homeRecommendListener = listener;
    }

    /**
     * Changes only the in-memory time; it is stored only when saveHomeRecommendTime runs.
     */
    public void setHomeRecommendTime(long time) {
        this.homeRecommendTime = time;
        if (homeRecommendListener != null) {
            homeRecommendListener.refreshBadge();
        }
    }

    /**
     * Marks the current time as seen, so hasNewHomeRecommend stays false until a larger time
     * arrives.
     */
    public void saveHomeRecommendTime() {
        lastHomeRecommendTime = homeRecommendTime;
        preferences.edit().putLong(HOME_RECOMMEND_REQUEST_TIME_KEY, homeRecommendTime).apply();
        if (homeRecommendListener != null) {
            homeRecommendListener.refreshBadge();
        }
    }

    public boolean hasNewHomeRecommend() {
        // A server time of 200 against a last seen time of 150 gives true; an equal or older time
        // gives false.
        return homeRecommendTime > lastHomeRecommendTime;
    }

    public void setNewGameListener(BadgeRefreshCallback listener) {
        this.newGameListener = listener;
    }

    public void setNewGameUpdateTime(long time) {
        this.newGameUpdateTime = time;
        if (newGameListener != null) {
            newGameListener.refreshBadge();
        }
    }

    public void saveNewGameUpdateTime() {
        lastNewGameTime = newGameUpdateTime;
        preferences.edit().putLong(NEW_GAME_REQUEST_TIME_KEY, newGameUpdateTime).apply();
        if (newGameListener != null) {
            newGameListener.refreshBadge();
        }
    }

    public boolean hasNewGameUpdate() {
        return newGameUpdateTime > lastNewGameTime;
    }

    public void setMsgCountEnabled(boolean enable) {
        this.msgCountEnabled = enable;
    }

    public void increaseMsgCount() {
        // While counting is disabled, increments are dropped, not kept for later.
        if (!msgCountEnabled) return;
        msgCount++;
        preferences.edit().putInt(MSG_COUNT_KEY, msgCount).apply();
    }

    public void resetMsgCount() {
        msgCount = 0;
        preferences.edit().putInt(MSG_COUNT_KEY, msgCount).apply();
    }

    public int getMsgCount() {
        return this.msgCount;
    }

    public boolean hasMsgCount() {
        // Reads the stored value instead of msgCount; every change above writes it back, so both
        // agree.
        int count = preferences.getInt(MSG_COUNT_KEY, 0);
        return count > 0;
    }
}
