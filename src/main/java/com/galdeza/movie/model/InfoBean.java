package com.galdeza.movie.model;

import java.util.List;

public class InfoBean {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String activeUrl;
        private String backPic;
        private List<CollectionListBean> collectionList;
        private String dataId;
        private String isActiveShow;
        private String lastTime;
        private List<ListBean> list;
        private String name;
        private String phoneNumber;
        private String sex;
        private String ticketNum;
        private String userIdEncode;
        private String userPic;
        private String username;

        public String getActiveUrl() {
            return activeUrl;
        }

        public String getBackPic() {
            return backPic;
        }

        public List<CollectionListBean> getCollectionList() {
            return collectionList;
        }

        public String getDataId() {
            return dataId;
        }

        public String getIsActiveShow() {
            return isActiveShow;
        }

        public String getLastTime() {
            return lastTime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getSex() {
            return sex;
        }

        public String getTicketNum() {
            return ticketNum;
        }

        public String getUserIdEncode() {
            return userIdEncode;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getUsername() {
            return username;
        }

        public static class CollectionListBean {
            private String mediaId;
            private String pic;
            private String title;

            public String getMediaId() {
                return mediaId;
            }

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

        }

        public static class ListBean {
            private String mediaId;
            private String pic;
            private String title;

            public String getMediaId() {
                return mediaId;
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
