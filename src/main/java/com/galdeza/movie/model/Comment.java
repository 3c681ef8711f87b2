package com.galdeza.movie.model;

public class Comment {
    private String content;
    private String created_at;
    private String facepath;
    private String id;
    private String nick;
    private String pid;
    private String praise;

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getFacepath() {
        return facepath;
    }

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getPid() {
        return pid;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

}
