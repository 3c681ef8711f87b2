package com.galdeza.movie.model;

import java.util.List;

public class InformationList {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String author;
            private String infoId;
            private String pic;
            private String synopsis;
            private String time;
            private String title;
            private String type;

            public String getAuthor() {
                return author;
            }

            public String getInfoId() {
                return infoId;
            }

            public String getPic() {
                return pic;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getTime() {
                return time;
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
