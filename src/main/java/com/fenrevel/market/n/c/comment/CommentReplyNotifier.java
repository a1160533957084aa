/*
 * Singleton that relays ActivityView-style comment-added events twice per call. It first uses the
 * registry's unkeyed invokeAll, then its keyed dispatch under the comment's game id.
 */
package com.fenrevel.market.n.c.comment;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.callback.comment.FragmentView;
import com.fenrevel.market.observer.ListenerRegistry;

import java.lang.reflect.Method;

public class CommentReplyNotifier extends ListenerRegistry<FragmentView> implements FragmentView {
    private static CommentReplyNotifier instance;

    /**
     * Locking on the class object means concurrent first calls still create only one instance.
     */
    public static CommentReplyNotifier getInstance() {
        synchronized (CommentReplyNotifier.class) {
            if (instance == null) {
                instance = new CommentReplyNotifier();
            }
        }
        return instance;
    }

    private CommentReplyNotifier() {
    }

    @Override
    public void onCommentAdded(CommentItemBean bean) {
        // The reflected Method is captured once and reused for both dispatches below.
        Method method = new Object() {
        }.getClass().getEnclosingMethod();
        invokeAll(method, bean);
        // This runs after the broadcast and needs bean.comment to be non-null for the gameId key.
        invokeForKey(bean.comment.gameId, method, bean);
    }
}
