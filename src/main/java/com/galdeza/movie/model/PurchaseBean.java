package com.galdeza.movie.model;

import java.util.List;

public class PurchaseBean {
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

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String endTime;
            private String mediaId;
            private String price;
            private String startTime;
            private String status;
            private String title;
            private String type;

            public String getEndTime() {
                return endTime;
            }

            public String getMediaId() {
                return mediaId;
            }

            public String getPrice() {
                return price;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

        }
    }
}
