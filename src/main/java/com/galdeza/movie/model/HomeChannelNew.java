package com.galdeza.movie.model;

import java.util.List;

public class HomeChannelNew {
    private RetBean ret;

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private List<ColumnListBean> columnList;

        public List<ColumnListBean> getColumnList() {
            return columnList;
        }

        public static class ColumnListBean {
            private String dataId;
            private String htmlUrl;
            private String loadType;
            private String loadUrl;
            private String scriptPic;
            private String title;
            private int type;

            public String getDataId() {
                return dataId;
            }

            public String getHtmlUrl() {
                return htmlUrl;
            }

            public String getLoadType() {
                return loadType;
            }

            public String getLoadUrl() {
                return loadUrl;
            }

            public String getScriptPic() {
                return scriptPic;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public void setHtmlUrl(String htmlUrl) {
                this.htmlUrl = htmlUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

        }
    }
}
