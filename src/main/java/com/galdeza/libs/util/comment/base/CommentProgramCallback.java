/*
 * Receives the CommentProgram from CommentUtil.programComment, including failures carrying code
 * "-1".
 */
package com.galdeza.libs.util.comment.base;

import com.galdeza.libs.util.model.CommentProgram;

public interface CommentProgramCallback {
    void onResponse(CommentProgram response);
}
