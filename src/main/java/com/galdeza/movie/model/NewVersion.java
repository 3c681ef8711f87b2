package com.galdeza.movie.model;

import java.io.Serializable;

public class NewVersion implements Serializable {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean implements Serializable {
        private String versionmessage;

        public String getVersionmessage() {
            return versionmessage;
        }

    }
}
