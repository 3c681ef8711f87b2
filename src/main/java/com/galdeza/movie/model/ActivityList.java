package com.galdeza.movie.model;

import java.util.List;

public class ActivityList {
    private String code;
    private List<RetBean> ret;

    public String getCode() {
        return code;
    }

    public List<RetBean> getRet() {
        return ret;
    }

    public static class RetBean {
        private String icon;
        private String loadUrl;
        private String num;
        private String pic;
        private String shareUrl;
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getLoadUrl() {
            return loadUrl;
        }

        public String getNum() {
            return num;
        }

        public String getPic() {
            return pic;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTitle() {
            return title;
        }

    }
}
