package com.galdeza.movie.model;

public class AliPayBean {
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
        private String payInfo;

        public String getPayInfo() {
            return payInfo;
        }

    }
}
