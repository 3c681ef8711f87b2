package com.galdeza.movie.model;

import java.io.Serializable;

public class Popup implements Serializable {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean implements Serializable {
        private String contentId;
        private String isShow;
        private String pic;
        private String roomId;
        private String shareUrl;
        private String title;
        private String type;
        private String url;

        public String getContentId() {
            return contentId;
        }

        public String getIsShow() {
            return isShow;
        }

        public String getPic() {
            return pic;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

    }
}
