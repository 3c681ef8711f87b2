package com.galdeza.movie.model;

public class NewVersion {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String versionmessage;

        public String getVersionmessage() {
            return versionmessage;
        }

    }
}
