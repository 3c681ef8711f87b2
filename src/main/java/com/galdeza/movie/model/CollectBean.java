package com.galdeza.movie.model;

public class CollectBean {
    private String code;
    private String msg;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String isCollect;

        public String getIsCollect() {
            return isCollect;
        }
    }
}
