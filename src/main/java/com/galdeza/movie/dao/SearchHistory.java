package com.galdeza.movie.dao;

/**
 * Row of table SEARCH_HISTORY, mapped by SearchHistoryDao: one search word; id grows on insert.
 */
public class SearchHistory {
    private Long id;
    private String keyword;

    public SearchHistory() {
    }

    public SearchHistory(Long id) {
        this.id = id;
    }

    public SearchHistory(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
