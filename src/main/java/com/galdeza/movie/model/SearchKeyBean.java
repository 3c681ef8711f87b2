package com.galdeza.movie.model;

import java.util.List;

public class SearchKeyBean {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String all;
        private String informationNum;
        private String movieNum;
        private String otherNum;
        private String trailerNum;
        private List<ListBean> list;

        public String getAll() {
            return all;
        }

        public String getInformationNum() {
            return informationNum;
        }

        public String getMovieNum() {
            return movieNum;
        }

        public String getOtherNum() {
            return otherNum;
        }

        public String getTrailerNum() {
            return trailerNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String actors;
            private int airTime;
            private String angleIcon;
            private String dataId;
            private String description;
            private String director;
            private String duration;
            private String loadURL;
            private String loadtype;
            private String pic;
            private String region;
            private String title;
            private String videoType;

            public String getActors() {
                return actors;
            }

            public int getAirTime() {
                return airTime;
            }

            public String getAngleIcon() {
                return angleIcon;
            }

            public String getDataId() {
                return dataId;
            }

            public String getDescription() {
                return description;
            }

            public String getDirector() {
                return director;
            }

            public String getDuration() {
                return duration;
            }

            public String getLoadURL() {
                return loadURL;
            }

            public String getLoadtype() {
                return loadtype;
            }

            public String getPic() {
                return pic;
            }

            public String getRegion() {
                return region;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoType() {
                return videoType;
            }

        }
    }
}
