/*
 * Declares two String accessors, getPic and getTitle, that implementing classes must supply.
 */
package com.galdeza.movie.model;

public interface BaseBannerBean {
    String getPic();
    String getTitle();
}
