package com.galdeza.movie.model;

import java.util.List;

public class CollectionBean {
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
            private int airTime;
            private String angleIcon;
            private String dataId;
            private String description;
            private String duration;
            private String loadURL;
            private String loadtype;
            private String pic;
            private String title;

            public int getAirTime() {
                return airTime;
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

            public String getDuration() {
                return duration;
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
    }
}
