package com.galdeza.movie.model;

import java.util.List;

public class WHConversionCodeListBean {
    private String code;
    private List<RetBean> ret;

    public String getCode() {
        return code;
    }

    public List<RetBean> getRet() {
        return ret;
    }

    public static class RetBean {
        private String endTime;
        private String price;
        private String startTime;
        private String title;

        public String getEndTime() {
            return endTime;
        }

        public String getPrice() {
            return price;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

    }
}
