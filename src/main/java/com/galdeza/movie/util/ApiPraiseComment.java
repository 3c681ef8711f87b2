package com.galdeza.movie.util;

import android.content.Context;

/**
 * Likes a comment; onSuccess runs when the server counted it.
 */
public abstract class ApiPraiseComment extends CommentRequest {

    public ApiPraiseComment(Context context) {
        super(context);
    }

    public void sendData(String commentId) {
        post("likeComment.do", "dataId", commentId);
    }
}
