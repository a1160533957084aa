package com.fenrevel.market.callback.comment;

public interface CommentCountListener {

    void onIndex(int index);
}
