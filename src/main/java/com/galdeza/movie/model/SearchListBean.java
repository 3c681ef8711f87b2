package com.galdeza.movie.model;

import java.util.List;

public class SearchListBean {
    private int code;
    private RetBean ret;

    public int getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private List<ListBean> list;
        private SearchAdvBean searchAdv;

        public List<ListBean> getList() {
            return list;
        }

        public SearchAdvBean getSearchAdv() {
            return searchAdv;
        }

        public static class ListBean {
            private String actor;
            private String angleIcon;
            private String dataId;
            private String description;
            private String loadURL;
            private String loadtype;
            private String pic;
            private String title;

            public String getActor() {
                return actor;
            }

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

            public String getTitle() {
                return title;
            }

        }

        public static class SearchAdvBean {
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
    }
}
