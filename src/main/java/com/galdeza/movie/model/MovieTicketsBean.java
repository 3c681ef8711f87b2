package com.galdeza.movie.model;

import java.util.List;

public class MovieTicketsBean {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String couponNum;
        private String couponUrl;
        private List<ListBean> list;
        private String moreUrl;

        public String getCouponNum() {
            return couponNum;
        }

        public String getCouponUrl() {
            return couponUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getMoreUrl() {
            return moreUrl;
        }

        public static class ListBean {
            private String angleIcon;
            private String dataId;
            private String pic;
            private String title;

            public String getAngleIcon() {
                return angleIcon;
            }

            public String getDataId() {
                return dataId;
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
