package com.fenrevel.market.widget.game.detail;

import android.view.View;

import com.fenrevel.market.aspect.ViewClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GameDetailCommentOrderLayout$3 implements View.OnClickListener {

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
        clickJoinPoint = (factory = new Factory("GameDetailCommentOrderLayout.java", GameDetailCommentOrderLayout$3.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.fenrevel.market.widget.game.detail.GameDetailCommentOrderLayout$3", "android.view.View", "v", "",
                "void"), 50);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Every click goes through the click aspect gate before any handling.
        JoinPoint joinPointMakeJP = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickAspect(this, view, joinPointMakeJP, ViewClickAspect.getInstance(), (ProceedingJoinPoint) joinPointMakeJP);
    }

    /**
     * When checkClickAllowed refuses the target's string key, the click is dropped. Exceptions
     * thrown by the handler, including the listener call, are printed and swallowed, so they never
     * reach the view system.
     */
    private static final void onClickAspect(GameDetailCommentOrderLayout$3 gameDetailCommentOrderLayout$3, View view, JoinPoint joinPoint, ViewClickAspect viewClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!ViewClickAspect.checkClickAllowed(proceedingJoinPoint.getTarget().toString())) {
            return;
        }
        try {
            handleClick(gameDetailCommentOrderLayout$3, view, proceedingJoinPoint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    GameDetailCommentOrderLayout$3(GameDetailCommentOrderLayout gameDetailCommentOrderLayout) {
        this.orderLayout = gameDetailCommentOrderLayout;
    }

    /**
     * The listener is notified with order 1 only when the tapped view was not already selected.
     */
    private static final void handleClick(GameDetailCommentOrderLayout$3 gameDetailCommentOrderLayout$3, View view, JoinPoint joinPoint) {
        if (gameDetailCommentOrderLayout$3.orderLayout.selectView(view)) {
            gameDetailCommentOrderLayout$3.orderLayout.orderListener.onOrderSelected(1);
        }
    }
}
