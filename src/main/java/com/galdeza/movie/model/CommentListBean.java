package com.galdeza.movie.model;

import java.util.List;

public class CommentListBean {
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
        private int totalPnum;
        private int totalRecords;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalPnum() {
            return totalPnum;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public static class ListBean {
            private String dataId;
            private int likeNum;
            private String msg;
            private String phoneNumber;
            private String time;
            private String userPic;

            public String getDataId() {
                return dataId;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public String getMsg() {
                return msg;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getTime() {
                return time;
            }

            public String getUserPic() {
                return userPic;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

        }
    }
}
