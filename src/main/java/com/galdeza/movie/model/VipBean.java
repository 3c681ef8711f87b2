package com.galdeza.movie.model;

import java.util.List;

public class VipBean {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private List<ListBean> list;
        private MemberGiftBean memberGift;

        public List<ListBean> getList() {
            return list;
        }

        public MemberGiftBean getMemberGift() {
            return memberGift;
        }

        public static class ListBean {
            private List<ChildListBean> childList;
            private int line;
            private String moreURL;
            private String title;

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public int getLine() {
                return line;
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

        public static class MemberGiftBean {
            private String explain;
            private String name;
            private String url;

            public String getExplain() {
                return explain;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

        }
    }
}
