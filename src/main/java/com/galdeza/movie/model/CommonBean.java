package com.galdeza.movie.model;

import java.util.List;

public class CommonBean {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String advType;
        private String applicationFlag;
        private List<ListBean> list;
        private String locationId;
        private PicListBean picList;
        private StartAdvBean startAdv;

        public String getAdvType() {
            return advType;
        }

        public String getApplicationFlag() {
            return applicationFlag;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getLocationId() {
            return locationId;
        }

        public PicListBean getPicList() {
            return picList;
        }

        public StartAdvBean getStartAdv() {
            return startAdv;
        }

        public static class ListBean {
            private List<ChildListBean> childList;

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public static class ChildListBean {
                private String dataId;
                private String title;

                public String getDataId() {
                    return dataId;
                }

                public String getTitle() {
                    return title;
                }

            }
        }

        public static class PicListBean {
            private String channelBackgroundPic;
            private String producPackagePic;
            private String signIconPic;

            public String getChannelBackgroundPic() {
                return channelBackgroundPic;
            }

            public String getProducPackagePic() {
                return producPackagePic;
            }

            public String getSignIconPic() {
                return signIconPic;
            }

        }

        public static class StartAdvBean {
            private String htmlURL;
            private String shareUrl;
            private String startName;
            private String startPic;
            private int time;

            public String getHtmlURL() {
                return htmlURL;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getStartName() {
                return startName;
            }

            public String getStartPic() {
                return startPic;
            }

            public int getTime() {
                return time;
            }

        }
    }
}
