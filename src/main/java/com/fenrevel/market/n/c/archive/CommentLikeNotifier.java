/*
 * Singleton that relays ActivityView.onReplySuccess through ListenerRegistry's keyed dispatch,
 * keyed by the id of the comment that was replied to.
 */
package com.fenrevel.market.n.c.archive;

import com.fenrevel.market.bean.game.comment.CommentItemBean;
import com.fenrevel.market.callback.comment.ActivityView;
import com.fenrevel.market.observer.ListenerRegistry;

public class CommentLikeNotifier extends ListenerRegistry<ActivityView> implements ActivityView {
    private static CommentLikeNotifier instance;

    /**
     * Locking on the class object means concurrent first calls still create only one instance.
     */
    public static CommentLikeNotifier getInstance() {
        synchronized (CommentLikeNotifier.class) {
            if (instance == null) {
                instance = new CommentLikeNotifier();
            }
        }
        return instance;
    }

    private CommentLikeNotifier() {
    }

    @Override
    public void onReplySuccess(CommentItemBean last, CommentItemBean current) {
        // The key comes from last.comment.id, so last and its comment must be non-null. Both last
        // and current are passed on unchanged.
        invokeForKey(last.comment.id, new Object() {
        }.getClass().getEnclosingMethod(), last, current);
    }
}
