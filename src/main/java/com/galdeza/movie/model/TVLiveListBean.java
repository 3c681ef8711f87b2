package com.galdeza.movie.model;

import java.util.List;

public class TVLiveListBean {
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

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalPnum() {
            return totalPnum;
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
