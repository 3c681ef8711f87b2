package com.galdeza.movie.model;

import java.util.List;

public class HotWordBean {
    private String code;
    private List<RetBean> ret;

    public String getCode() {
        return code;
    }

    public List<RetBean> getRet() {
        return ret;
    }

    public static class RetBean {
        private String tagName;

        public String getTagName() {
            return tagName;
        }

    }
}
