package com.galdeza.libs.util.model;

import java.util.List;

/**
 * One page of a programme's comments, newest first, and how many it has in all.
 */
public class CommentPage extends ErrorMessage {
    private int total;
    private List<Comment> data;

    public int getTotal() {
        return total;
    }

    public List<Comment> getData() {
        return data;
    }

    public static class Comment {
        private String commentId;
        private String sid;
        private String comment;
        private int praise;
        private long time;

        public String getCommentId() {
            return commentId;
        }

        public String getSid() {
            return sid;
        }

        public String getComment() {
            return comment;
        }

        public int getPraise() {
            return praise;
        }

        public long getTime() {
            return time;
        }
    }
}
