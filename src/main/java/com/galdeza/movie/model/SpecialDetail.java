/*
 * Holds a special topic: its banner image and the list of programs in it, plus ErrorMessage
 * status.
 */
package com.galdeza.movie.model;

import java.util.List;

/**
 * 专题列表
 *
 */

public class SpecialDetail extends ErrorMessage{

    private List<HomeProgramItem> programs;

    /**
     * The underscore name is used unchanged in the field and in both accessors.
     */
    private String banner_img;

    public void setPrograms(List<HomeProgramItem> programs) {
        this.programs = programs;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public List<HomeProgramItem> getPrograms() {
        return programs;
    }

    public String getBanner_img() {
        return banner_img;
    }

}
