package com.galdeza.movie.model;

import java.util.List;

public class VideoBean {
    private String code;
    private List<RetBean> ret;

    public String getCode() {
        return code;
    }

    public List<RetBean> getRet() {
        return ret;
    }

    public static class RetBean {
        private String actor;
        private String director;
        private String videoArea;
        private String videoId;
        private String videoName;
        private String videoPic;
        private String videoType;
        private String videoYear;

        public String getActor() {
            return actor;
        }

        public String getDirector() {
            return director;
        }

        public String getVideoArea() {
            return videoArea;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public String getVideoType() {
            return videoType;
        }

        public String getVideoYear() {
            return videoYear;
        }

    }
}
