package common;

/**
 * 游戏详情页“写评论 / 我的评论”区域的点击回调
 */
public interface CommentActionListener {

    void onCommentClick();
}
