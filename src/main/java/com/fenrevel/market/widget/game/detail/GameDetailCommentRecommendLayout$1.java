package com.fenrevel.market.widget.game.detail;

import android.view.View;

import com.fenrevel.market.aspect.ViewClickAspect;
import com.fenrevel.market.bean.game.detail.GameDetailTopic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import util.NavigationHelper;

class GameDetailCommentRecommendLayout$1 implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint = null;
    final GameDetailCommentRecommendLayout layout;
    final GameDetailTopic topic;

    static {
        initJoinPoint();
    }

    /**
     * The static join-point descriptor is built once per class and shared by every click.
     */
    private static void initJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("GameDetailCommentRecommendLayout.java", GameDetailCommentRecommendLayout$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.fenrevel.market.widget.game.detail.GameDetailCommentRecommendLayout$1", "android.view.View", "v", "",
                "void"), 66);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Every click goes through the click aspect gate before any handling.
        JoinPoint joinPointMakeJP = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickAspect(this, view, joinPointMakeJP, ViewClickAspect.getInstance(), (ProceedingJoinPoint) joinPointMakeJP);
    }

    /**
     * When checkClickAllowed refuses the target's string key, the click is dropped. Exceptions
     * from opening the topic are printed and swallowed.
     */
    private static final void onClickAspect(GameDetailCommentRecommendLayout$1 gameDetailCommentRecommendLayout$1, View view, JoinPoint joinPoint, ViewClickAspect viewClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!ViewClickAspect.checkClickAllowed(proceedingJoinPoint.getTarget().toString())) {
            return;
        }
        try {
            openTopic(gameDetailCommentRecommendLayout$1, view, proceedingJoinPoint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    GameDetailCommentRecommendLayout$1(GameDetailCommentRecommendLayout gameDetailCommentRecommendLayout, GameDetailTopic gameDetailTopic) {
        this.layout = gameDetailCommentRecommendLayout;
        this.topic = gameDetailTopic;
    }

    /**
     * Opens the topic captured at bind time, passing its id as a string.
     */
    private static final void openTopic(GameDetailCommentRecommendLayout$1 gameDetailCommentRecommendLayout$1, View view, JoinPoint joinPoint) {
        NavigationHelper.openTopicDetail(gameDetailCommentRecommendLayout$1.layout.getContext(), String.valueOf(gameDetailCommentRecommendLayout$1.topic.id));
    }
}
