package com.galdeza.movie.model;

public class CheckLicenseBean {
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
        /** seconds of a paid film that play before the pay panel */
        private int freeLength;

        public int getFreeLength() {
            return freeLength;
        }
    }
}
