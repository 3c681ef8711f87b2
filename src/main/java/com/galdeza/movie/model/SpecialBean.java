package com.galdeza.movie.model;

import java.util.List;

public class SpecialBean {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String description;
        private String html5URL;
        private List<ListBean> list;
        private String pic;

        public String getDescription() {
            return description;
        }

        public String getHtml5URL() {
            return html5URL;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getPic() {
            return pic;
        }

        public static class ListBean {
            private String angleIcon;
            private String dataId;
            private String description;
            private String pic;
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

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

        }
    }
}
