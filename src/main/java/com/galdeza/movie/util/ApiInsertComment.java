package com.galdeza.movie.util;

import android.content.Context;

/**
 * Sends the user's comment on a film; onSuccess runs when the server took it.
 */
public abstract class ApiInsertComment extends CommentRequest {

    public ApiInsertComment(Context context) {
        super(context);
    }

    public void sendData(String mediaId, String content) {
        post("addComment.do", "mediaId", mediaId, "msg", content);
    }
}
