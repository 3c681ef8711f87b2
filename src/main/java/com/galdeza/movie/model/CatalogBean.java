package com.galdeza.movie.model;

import java.util.List;

public class CatalogBean {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private AdvBean adv;
        private List<BannerListBean> bannerList;
        private List<ListBean> list;
        private int totalPnum;

        public AdvBean getAdv() {
            return adv;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalPnum() {
            return totalPnum;
        }

        public static class AdvBean {
            private String htmlURL;
            private String imgURL;
            private String title;

            public String getHtmlURL() {
                return htmlURL;
            }

            public String getImgURL() {
                return imgURL;
            }

            public String getTitle() {
                return title;
            }

        }

        public static class BannerListBean {
            private String dataId;
            private String pic;
            private String title;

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

        public static class ListBean {
            private String angleIcon;
            private String dataId;
            private String description;
            private String loadURL;
            private String loadtype;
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

            public String getLoadURL() {
                return loadURL;
            }

            public String getLoadtype() {
                return loadtype;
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
}
