/*
 * Adds director, actors and keyword text to the base record. These fields are not parceled, so the
 * inherited CREATOR rebuilds a plain BaseMovieInfo without them.
 */
package com.galdeza.movie.model.epg;

public class MVodDetail extends BaseMovieInfo {
    // mam_QueryVODDetail-->导演
    private String mamDirector;
    // mam_QueryVODDetail-->主演
    private String mamActors;
    // mam_QueryVODDetail-->影片类型
    private String keyword;

    public String getMamDirector() {
        return mamDirector;
    }

    public void setMamDirector(String mamDirector) {
        this.mamDirector = mamDirector;
    }

    public String getMamActors() {
        return mamActors;
    }

    public void setMamActors(String mamActors) {
        this.mamActors = mamActors;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
