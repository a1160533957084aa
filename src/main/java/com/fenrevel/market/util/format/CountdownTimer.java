/*
 * Runs one app-wide 60-second countdown on a Handler and sends the remaining seconds to registered
 * listeners once per second. Each scheduled tick captures the generation counter, and restart
 * bumps it so ticks from an earlier run stop themselves. New listeners get the current value
 * posted to them right after they register.
 */
package com.fenrevel.market.util.format;

import android.app.Application;
import android.os.Handler;

import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.callback.common.CountdownListener;
import com.fenrevel.market.observer.ListenerRegistry;
import com.fenrevel.market.util.HandlerUtils;

public class CountdownTimer extends ListenerRegistry implements CountdownListener {

    private static final long COUNTDOWN_SECONDS = 60;

    private static CountdownTimer instance;

    protected Application mApplication = null;

    private long remainingSeconds = COUNTDOWN_SECONDS;

    private Handler mHandler = null;

    private int mTickGeneration = 0;

    private CountdownTimer() {
        super();

        // A Handler built with no arguments binds to the constructing thread's Looper, so
        // getInstance must first be called on a thread that has one.
        mHandler = new Handler();

        // init Application
        initApplication(BoxApplication.instance);
    }

    protected void initApplication(Application mApplication) {
        this.mApplication = mApplication;
    }

    public static CountdownTimer getInstance() {
        synchronized (CountdownTimer.class) {
            if (null == instance) {
                instance = new CountdownTimer();

            }
        }

        return instance;
    }

    public boolean isFinished() {
        // True before any run and after a run completes, when the counter is back at 60.
        return remainingSeconds == COUNTDOWN_SECONDS;
    }

    public synchronized void addCountdownListener(final CountdownListener listener) {
        super.addListener(listener);

        // 获取当前值
        HandlerUtils.post(mHandler, new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onTick(remainingSeconds);
                }
            }
        });
    }

    @Override
    public void addListener(Object listener) {
        // Routes generic registration through the countdown path; a listener that is not a
        // CountdownListener throws ClassCastException.
        addCountdownListener((CountdownListener) listener);
    }

    /**
     * This does not reset remainingSeconds. Starting from 60, listeners get 60, 59 and so on down
     * to 1, a second apart, then 60 again one second later, after which ticking stops.
     */
    public void restart() {
        ++mTickGeneration;
        scheduleTick(0);
    }

    private void scheduleTick(long delay) {
        final int generation = mTickGeneration;
        HandlerUtils.postDelayed(mHandler, new Runnable() {
            @Override
            public void run() {
                if (generation != mTickGeneration) {
                    return;
                }
                if (remainingSeconds == 0) {
                    remainingSeconds = COUNTDOWN_SECONDS;

                    onTick(remainingSeconds);

                } else {
                    onTick(remainingSeconds);

                    --remainingSeconds;
                    scheduleTick(1000L);
                }
            }
        }, delay);
    }

    @Override
    public void onTick(final long seconds) {
        invokeAll(new Object() {
        }.getClass().getEnclosingMethod(), seconds);
    }
}
