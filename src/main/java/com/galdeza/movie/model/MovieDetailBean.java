package com.galdeza.movie.model;

import java.util.List;

public class MovieDetailBean {
    private RetBean ret;

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String actors;
        private int airTime;
        private List<CmccAd> cmccAdv;
        private String description;
        private String director;
        private String duration;
        private String HDURL;
        private String lastPlayTime;
        private List<ListBean> list;
        private String region;
        private String SDURL;
        private String smoothURL;
        private TicketContentBean ticketContent;
        private String title;
        private String ultraClearURL;
        private String videoType;
        private String isCollect;
        private String shareURL;

        public String getActors() {
            return actors;
        }

        public int getAirTime() {
            return airTime;
        }

        public List<CmccAd> getCmccAdv() {
            return cmccAdv;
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

        public String getHDURL() {
            return HDURL;
        }

        public String getLastPlayTime() {
            return lastPlayTime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getRegion() {
            return region;
        }

        public String getSDURL() {
            return SDURL;
        }

        public String getSmoothURL() {
            return smoothURL;
        }

        public TicketContentBean getTicketContent() {
            return ticketContent;
        }

        public String getTitle() {
            return title;
        }

        public String getUltraClearURL() {
            return ultraClearURL;
        }

        public String getVideoType() {
            return videoType;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public String getShareURL() {
            return shareURL;
        }

        public static class CmccAd {
            private String img;
            private String msg;
            private String name;
            private String url;

            public String getImg() {
                return img;
            }

            public String getMsg() {
                return msg;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

        }

        public static class ListBean {
            private List<ChildListBean> childList;
            private String showType;
            private String title;

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public String getShowType() {
                return showType;
            }

            public String getTitle() {
                return title;
            }

            public static class ChildListBean {
                private String angleIcon;
                private String dataId;
                private String duration;
                private String pic;
                private String title;

                public String getAngleIcon() {
                    return angleIcon;
                }

                public String getDataId() {
                    return dataId;
                }

                public String getDuration() {
                    return duration;
                }

                public String getPic() {
                    return pic;
                }

                public String getTitle() {
                    return title;
                }

            }
        }

        public static class TicketContentBean {
            private String name;
            private String poster_url;
            private String score;
            private String url;
            private String version;

            public String getName() {
                return name;
            }

            public String getPoster_url() {
                return poster_url;
            }

            public String getScore() {
                return score;
            }

            public String getUrl() {
                return url;
            }

            public String getVersion() {
                return version;
            }

        }
    }
}
