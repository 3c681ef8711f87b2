/*
 * Wraps one click URL string, set at construction and replaceable later; nothing checks it for
 * null or format.
 */
package com.galdeza.movie.model.Event;

/**
 * 获取红包数据，打开fragment
 */
public class EventRedPackageClick {
    private String click_url;

    public EventRedPackageClick(String click_url) {
        this.click_url = click_url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }
}
