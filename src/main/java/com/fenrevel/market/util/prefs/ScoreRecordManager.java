package com.fenrevel.market.util.prefs;

import com.fenrevel.market.bean.store.ScoreDayRecordBean;
import com.fenrevel.market.callback.store.SelectView;
import com.fenrevel.market.observer.ListenerRegistry;

/**
 * Singleton that passes score record events on to every registered SelectView listener.
 */
public class ScoreRecordManager extends ListenerRegistry<SelectView> implements SelectView {
    private static ScoreRecordManager instance;

    public static ScoreRecordManager getInstance() {
        synchronized (ScoreRecordManager.class) {
            if (instance == null) {
                instance = new ScoreRecordManager();
            }
            return instance;
        }
    }

    private ScoreRecordManager() {
    }

    /**
     * The anonymous class's enclosing method is this method itself, so invokeAll calls
     * onScoreDayRecord on each listener.
     */
    @Override
    public void onScoreDayRecord(ScoreDayRecordBean score) {
        // Forwards this call to every registered listener via reflection
        invokeAll(new Object() {
        }.getClass().getEnclosingMethod(), score);
    }
}
