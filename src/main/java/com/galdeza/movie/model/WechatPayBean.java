package com.galdeza.movie.model;

public class WechatPayBean {
    private int code;
    private String msg;
    private RetBean ret;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String appid;
        private String extension;
        private String noncestr;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getExtension() {
            return extension;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

    }
}
