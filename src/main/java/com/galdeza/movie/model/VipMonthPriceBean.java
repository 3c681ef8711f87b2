package com.galdeza.movie.model;

import java.util.List;

public class VipMonthPriceBean {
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
            private String id;
            private String name;
            private String price;
            private String subTitle;
            private int validitys;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public int getValiditys() {
                return validitys;
            }

        }
    }
}
