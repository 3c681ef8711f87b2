package com.galdeza.movie.model;

import java.util.List;

public class ChannelBean {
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
            private List<ChildListBean> childList;
            private String title;

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public String getTitle() {
                return title;
            }

            public static class ChildListBean {
                private String loadType;
                private String loadURL;
                private String pic;
                private String title;

                public String getLoadType() {
                    return loadType;
                }

                public String getLoadURL() {
                    return loadURL;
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
}
