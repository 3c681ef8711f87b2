package com.galdeza.movie.model;

import java.util.List;

public class PageComment extends ErrorMessage {
    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }

}
