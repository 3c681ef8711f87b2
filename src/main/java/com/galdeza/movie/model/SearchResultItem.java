/*
 * Extends SearchProgramItem with three extra strings for a search hit: marks, mamAirTime and
 * duration. Its accessors store and return them unchanged.
 */
package com.galdeza.movie.model;

/**
 * 搜索结果 数据字段
 *
 */

public class SearchResultItem extends SearchProgramItem {
    private String marks;
    /**
     * Kept as a raw string, with no date parsing here.
     */
    private String mamAirTime;
    private String duration;

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getMamAirTime() {
        return mamAirTime;
    }

    public void setMamAirTime(String mamAirTime) {
        this.mamAirTime = mamAirTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
