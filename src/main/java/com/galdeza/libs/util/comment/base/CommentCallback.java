/*
 * Receives the ErrorMessage result of CommentUtil.insertComment or praiseComment, failures
 * included.
 */
package com.galdeza.libs.util.comment.base;

import com.galdeza.libs.util.chat.model.ErrorMessage;

public interface CommentCallback {
    void onResponse(ErrorMessage response);
}
