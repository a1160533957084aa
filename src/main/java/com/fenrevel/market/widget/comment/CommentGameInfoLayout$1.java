package com.fenrevel.market.widget.comment;

import android.view.View;

import com.fenrevel.market.aspect.ViewClickAspect;
import com.fenrevel.market.bean.game.GameInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.fenrevel.market.nav.GameNavigator;

/**
 * Click listener that opens the game detail page, gated by ViewClickAspect.
 */
class CommentGameInfoLayout$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final GameInfo val$info;
    final CommentGameInfoLayout this$0;

    CommentGameInfoLayout$1(CommentGameInfoLayout this$0, GameInfo gameInfo) {
        this.this$0 = this$0;
        this.val$info = gameInfo;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a join point whose target is this listener. The gate below keys on
        // that target.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        ajc$around$com$shiba$market$aspect$ViewClickAspect$1$d05f9639(this, v, joinPoint, ViewClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        // The static join point part must exist before the first click, so it is set up when the
        // class loads.
        ajc$preClinitCommentGameInfoLayout$1();
    }

    // Runs the click only when the aspect allows it for this target
    private static final void ajc$around$com$shiba$market$aspect$ViewClickAspect$1$d05f9639(CommentGameInfoLayout$1 listener, View v, JoinPoint thisJoinPoint, ViewClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
        // If the gate refuses, the click is dropped with no feedback. Exceptions from navigation
        // are printed, not rethrown.
        if (ViewClickAspect.checkClickAllowed(joinPoint.getTarget().toString())) {
            try {
                ajc$inlineAccessMethod$com_fenrevel_market_widget_comment_CommentGameInfoLayout$1$com_fenrevel_market_widget_comment_CommentGameInfoLayout(listener, v, joinPoint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void ajc$preClinitCommentGameInfoLayout$1() {
        Factory factory = new Factory("CommentGameInfoLayout.java", CommentGameInfoLayout$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrevel.market.widget.comment.CommentGameInfoLayout$1", "android.view.View", "v", "", "void"), 50);
    }

    private static final void ajc$inlineAccessMethod$com_fenrevel_market_widget_comment_CommentGameInfoLayout$1$com_fenrevel_market_widget_comment_CommentGameInfoLayout(CommentGameInfoLayout$1 ajc$this, View v, JoinPoint thisJoinPoint) {
        // The game id is passed as a string.
        GameNavigator.openGameDetailDefault(ajc$this.this$0.getContext(), String.valueOf(ajc$this.val$info.id));
    }
}
