package com.galdeza.movie.model;

import android.text.TextUtils;
import com.galdeza.movie.model.recommend.BannerItem;
import com.galdeza.movie.model.recommend.RecommendItem;
import java.util.List;

public class IndivdualityBean {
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
            private ArticleBean article;
            private String backgroundMusicName;
            private String bigPic;
            private String dataId;
            private String description;
            private String getBackgroundMusicUrl;
            private String htmlURL;
            private InfosBean infos;
            private String loadURL;
            private String originalPic;
            private PicsBean pics;
            private String roomId;
            private String sharePic;
            private String title;
            private String type;
            private VideosBean videos;

            public ArticleBean getArticle() {
                return article;
            }

            public String getBackgroundMusicName() {
                return backgroundMusicName;
            }

            public String getBigPic() {
                return bigPic;
            }

            public String getDataId() {
                return dataId;
            }

            public String getDescription() {
                return description;
            }

            public String getGetBackgroundMusicUrl() {
                return getBackgroundMusicUrl;
            }

            public String getHtmlURL() {
                return htmlURL;
            }

            public InfosBean getInfos() {
                return infos;
            }

            public String getLoadURL() {
                return loadURL;
            }

            public String getOriginalPic() {
                return originalPic;
            }

            public PicsBean getPics() {
                return pics;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getSharePic() {
                return sharePic;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public VideosBean getVideos() {
                return videos;
            }

            /**
             * Whether the card carries the extra panels (videos, infos and pictures) under the poster.
             */
            public boolean hasExtInfo() {
                return videos != null && infos != null && pics != null;
            }

            public static class ArticleBean {
                private String article;
                private String title;

                public String getArticle() {
                    return article;
                }

                public String getTitle() {
                    return title;
                }

                public boolean isEmpty() {
                    return TextUtils.isEmpty(title) && TextUtils.isEmpty(article);
                }

            }

            public static class InfosBean {
                private List<RecommendItem> infoList;
                private String title;

                public List<RecommendItem> getInfoList() {
                    return infoList;
                }

                public String getTitle() {
                    return title;
                }

            }

            public static class PicsBean {
                private List<String> picArray;
                private String title;

                public List<String> getPicArray() {
                    return picArray;
                }

                public String getTitle() {
                    return title;
                }

            }

            public static class VideosBean {
                private String title;
                private List<BannerItem> videoList;

                public String getTitle() {
                    return title;
                }

                public List<BannerItem> getVideoList() {
                    return videoList;
                }

            }
        }
    }
}
