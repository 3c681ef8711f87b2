package com.galdeza.movie.model;

import java.util.List;

public class LiveBean {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private List<SectionListBean> sectionList;
        private List<TopListBean> topList;
        private List<UgcListBean> ugcList;

        public List<SectionListBean> getSectionList() {
            return sectionList;
        }

        public List<TopListBean> getTopList() {
            return topList;
        }

        public List<UgcListBean> getUgcList() {
            return ugcList;
        }

        public static class SectionListBean {
            private List<ChildListBean> childList;
            private String loadType;
            private String moreURL;
            private String title;

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public String getLoadType() {
                return loadType;
            }

            public String getMoreURL() {
                return moreURL;
            }

            public String getTitle() {
                return title;
            }

            public static class ChildListBean {
                private String angleIcon;
                private String dataId;
                private String description;
                private String loadType;
                private String loadURL;
                private String pic;
                private String shareURL;
                private String title;

                public String getAngleIcon() {
                    return angleIcon;
                }

                public String getDataId() {
                    return dataId;
                }

                public String getDescription() {
                    return description;
                }

                public String getLoadType() {
                    return loadType;
                }

                public String getLoadURL() {
                    return loadURL;
                }

                public String getPic() {
                    return pic;
                }

                public String getShareURL() {
                    return shareURL;
                }

                public String getTitle() {
                    return title;
                }

            }
        }

        public static class TopListBean {
            private String bigPicURL;
            private String dataId;
            private String loadType;
            private String loadURL;
            private String shareUrl;
            private String title;

            public String getBigPicURL() {
                return bigPicURL;
            }

            public String getDataId() {
                return dataId;
            }

            public String getLoadType() {
                return loadType;
            }

            public String getLoadURL() {
                return loadURL;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getTitle() {
                return title;
            }

        }

        public static class UgcListBean {
            private String liveId;
            private String pic;
            private String title;

            public String getLiveId() {
                return liveId;
            }

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

        }
    }
}
