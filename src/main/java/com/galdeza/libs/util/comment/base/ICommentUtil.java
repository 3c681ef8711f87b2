package com.galdeza.libs.util.comment.base;

/**
 * The comment service: add and praise a programme's comments, read them by page, count them.
 */
public interface ICommentUtil {
    void insertComment(String id, String sid, String comment, CommentCallback callback);

    void praiseComment(String id, String sid, String commentId, CommentCallback callback);

    void readAllComment(String id, int pageNo, int pageSize, CommentListCallback callback);

    void programComment(String ids, CommentProgramCallback callback);
}
