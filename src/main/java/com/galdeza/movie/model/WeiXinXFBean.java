package com.galdeza.movie.model;

public class WeiXinXFBean {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String signURL;

        public String getSignURL() {
            return signURL;
        }

    }
}
