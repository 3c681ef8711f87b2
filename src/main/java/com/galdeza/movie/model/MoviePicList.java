package com.galdeza.movie.model;

import java.util.List;

public class MoviePicList {
    private RetBean ret;

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String pic;
            private String picHeight;
            private String picWidth;

            public String getPic() {
                return pic;
            }

            public String getPicHeight() {
                return picHeight;
            }

            public String getPicWidth() {
                return picWidth;
            }

        }
    }
}
