package com.galdeza.movie.model;

import com.galdeza.movie.model.recommend.RecommendItem;
import java.util.List;

public class FindTop {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private List<BannerListBean> bannerList;
        private List<RecommendItem> findList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<RecommendItem> getFindList() {
            return findList;
        }

        public static class BannerListBean {
            private String dataId;
            private String description;
            private String loadType;
            private String loadURL;
            private String pic;
            private String roomId;
            private String shareURL;
            private String title;

            public String getDataId() {
                return dataId;
            }

            public String getDescription() {
                return description;
            }

            public String getLoadType() {
                return loadType;
            }

            public String getLoadURL() {
                return loadURL;
            }

            public String getPic() {
                return pic;
            }

            public String getRoomId() {
                return roomId;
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
