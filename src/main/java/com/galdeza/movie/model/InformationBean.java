package com.galdeza.movie.model;

import java.util.List;

public class InformationBean {
    private String code;
    private List<RetBean> ret;

    public String getCode() {
        return code;
    }

    public List<RetBean> getRet() {
        return ret;
    }

    public static class RetBean {
        private String infoId;
        private String infoTitle;
        private String type;

        public String getInfoId() {
            return infoId;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public String getType() {
            return type;
        }

    }
}
