package com.galdeza.movie.model;

import java.util.List;

public class FindInfoList {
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
        private List<FindListBean> findList;

        public int getCount() {
            return count;
        }

        public List<FindListBean> getFindList() {
            return findList;
        }

        public static class FindListBean {
            private String dataId;
            private String des;
            private String loadType;
            private String pic;
            private String title;

            public String getDataId() {
                return dataId;
            }

            public String getDes() {
                return des;
            }

            public String getLoadType() {
                return loadType;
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
