package com.fenrevel.market.widget.game.detail;

import android.view.View;

import com.fenrevel.market.aspect.ViewClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GameDetailCommentOrderLayout$1 implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint = null;
    final GameDetailCommentOrderLayout orderLayout;

    static {
        initJoinPoint();
    }

    /**
     * The static join-point descriptor is built once per class and shared by every click.
     */
    private static void initJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("GameDetailCommentOrderLayout.java", GameDetailCommentOrderLayout$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.fenrevel.market.widget.game.detail.GameDetailCommentOrderLayout$1", "android.view.View", "v", "",
                "void"), 36);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Every click goes through the click aspect gate before any handling.
        JoinPoint joinPointMakeJP = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickAspect(this, view, joinPointMakeJP, ViewClickAspect.getInstance(), (ProceedingJoinPoint) joinPointMakeJP);
    }

    GameDetailCommentOrderLayout$1(GameDetailCommentOrderLayout gameDetailCommentOrderLayout) {
        this.orderLayout = gameDetailCommentOrderLayout;
    }

    /**
     * The listener is notified with order 0 only when the tapped view was not already selected.
     */
    private static final void handleClick(GameDetailCommentOrderLayout$1 gameDetailCommentOrderLayout$1, View view, JoinPoint joinPoint) {
        if (gameDetailCommentOrderLayout$1.orderLayout.selectView(view)) {
            gameDetailCommentOrderLayout$1.orderLayout.orderListener.onOrderSelected(0);
        }
    }

    /**
     * When checkClickAllowed refuses the target's string key, the click is dropped. Exceptions
     * thrown by the handler, including the listener call, are printed and swallowed, so they never
     * reach the view system.
     */
    private static final void onClickAspect(GameDetailCommentOrderLayout$1 gameDetailCommentOrderLayout$1, View view, JoinPoint joinPoint, ViewClickAspect viewClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!ViewClickAspect.checkClickAllowed(proceedingJoinPoint.getTarget().toString())) {
            return;
        }
        try {
            handleClick(gameDetailCommentOrderLayout$1, view, proceedingJoinPoint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
