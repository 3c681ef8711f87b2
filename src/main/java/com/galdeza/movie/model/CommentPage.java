package com.galdeza.movie.model;

import java.util.List;

public class CommentPage extends ErrorMessage {
    private List<Comment> comments;
    private String next_cursor;

    public List<Comment> getComments() {
        return comments;
    }

    public String getNext_cursor() {
        return next_cursor;
    }

}
