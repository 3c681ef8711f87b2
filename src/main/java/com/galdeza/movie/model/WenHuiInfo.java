package com.galdeza.movie.model;

import java.util.List;

public class WenHuiInfo {
    private String code;
    private List<RetBean> ret;

    public String getCode() {
        return code;
    }

    public List<RetBean> getRet() {
        return ret;
    }

    public static class RetBean {
        private String id;
        private String price;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

    }
}
