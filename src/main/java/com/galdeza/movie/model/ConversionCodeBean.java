package com.galdeza.movie.model;

import java.util.List;

public class ConversionCodeBean {
    private String code;
    private String msg;
    private List<RetBean> ret;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RetBean> getRet() {
        return ret;
    }

    public static class RetBean {
        private String code;
        private String endTime;
        private String exchangeTime;
        private String title;
        private String type;

        public String getCode() {
            return code;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

    }
}
