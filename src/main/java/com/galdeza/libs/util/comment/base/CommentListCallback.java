/*
 * Receives the CommentPage from CommentUtil.readAllComment, including failures carrying code "-1".
 */
package com.galdeza.libs.util.comment.base;

import com.galdeza.libs.util.model.CommentPage;

public interface CommentListCallback {
    void onResponse(CommentPage response);
}
