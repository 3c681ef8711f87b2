package com.galdeza.movie.model;

import java.util.List;

public class HomePageBean {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private List<HotSearchListBean> hotSearchList;
        private List<ListBean> list;

        public List<HotSearchListBean> getHotSearchList() {
            return hotSearchList;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class HotSearchListBean {
            private String tagName;

            public String getTagName() {
                return tagName;
            }

        }

        public static class ListBean {
            private String bigPicShowFlag;
            private String changeOpenFlag;
            private List<ChildListBean> childList;
            private int line;
            private String loadType;
            private String moreURL;
            private String showStyle;
            private String showType;
            private String title;

            public String getBigPicShowFlag() {
                return bigPicShowFlag;
            }

            public String getChangeOpenFlag() {
                return changeOpenFlag;
            }

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public int getLine() {
                return line;
            }

            public String getLoadType() {
                return loadType;
            }

            public String getMoreURL() {
                return moreURL;
            }

            public String getShowStyle() {
                return showStyle;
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
                private String description;
                private String duration;
                private String loadType;
                private String loadURL;
                private String pic;
                private String roomId;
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

                public String getDuration() {
                    return duration;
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

                public String getRoomId() {
                    return roomId;
                }

                public String getShareURL() {
                    return shareURL;
                }

                public String getTitle() {
                    return title;
                }

            }
        }
    }
}
