/*
 * Throttles clicks across the app. An AspectJ around advice wraps OnClickListener.onClick
 * executions and lets each one run only if the same listener, keyed by its toString, was not
 * allowed within the last 500 ms. Allowed times live in the shared static clickTimes map, and
 * clear resets all of them.
 */
package com.fenrevel.market.aspect;

import java.util.Map;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import common.CollectionUtils;

@Aspect
public class ViewClickAspect {


    public static ViewClickAspect instance = null;
    /**
     * 500毫秒
     */
    private static final Long MIN_CLICK_INTERVAL = 500L;


    private static final String TAG = ViewClickAspect.class.getName();

    public static Map<String, Long> clickTimes = CollectionUtils.createMap();

    private static Throwable initError;

    static {
        try {
            createInstance();
        } catch (Throwable ex) {
            ViewClickAspect.initError = ex;
        }
    }

    public static ViewClickAspect getInstance() {

        if (instance == null) {
            throw new NoAspectBoundException("com.fenrevel.market.aspect.ViewClickAspect", initError);
        }
        return instance;

    }

    public static boolean hasInstance() {
        return instance != null;
    }

    private static void createInstance() {
        instance = new ViewClickAspect();
    }

    public static boolean checkClickAllowed(String target) {


        long cur = System.currentTimeMillis();

        if (clickTimes == null) {
            clickTimes = CollectionUtils.createMap();
            clickTimes.put(target, cur);
            return true;
        } else {
            Long pre = clickTimes.get(target);
            if (pre != null) {
                // A rejected click leaves the stored time alone, so the window runs from the last
                // allowed click: allowed at 1000, rejected at 1300, allowed again at 1600.
                if (cur - pre < MIN_CLICK_INTERVAL) {
                    return false;
                } else {
                    clickTimes.put(target, cur);
                }
            } else {
                clickTimes.put(target, cur);
            }

            return true;
        }
    }

    public static void clear() {
        if (clickTimes != null) {
            clickTimes.clear();
        }
    }

    @Around("execution(* android.view.View.OnClickListener.onClick(..))")
    public void aroundClick(ProceedingJoinPoint joinPoint) {
        // A listener without its own toString gives a key of class name plus identity hash, so
        // each listener object is throttled separately.
        if (ViewClickAspect.checkClickAllowed(joinPoint.getTarget().toString())) {
            try {
                joinPoint.proceed();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
