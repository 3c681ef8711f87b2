package com.galdeza.movie.model;

import java.io.Serializable;
import java.util.List;

public class AtlasBean implements Serializable {
    private String code;
    private String msg;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean implements Serializable {
        private String author;
        private String columnName;
        private String contentIds;
        private String digest;
        private String informationIds;
        private List<LabelsBean> labels;
        private List<PicListBean> picList;
        private String publisher;
        private String sharePic;
        private String shareUrl;
        private String synopsis;
        private String time;
        private String title;
        private String url;

        public String getAuthor() {
            return author;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getContentIds() {
            return contentIds;
        }

        public String getDigest() {
            return digest;
        }

        public String getInformationIds() {
            return informationIds;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getShareUrl() {
            return shareUrl;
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

        public String getUrl() {
            return url;
        }

        public static class LabelsBean implements Serializable {
            private String labelName;

            public String getLabelName() {
                return labelName;
            }

        }

        public static class PicListBean implements Serializable {
            private String msg;
            private String pic;

            public String getMsg() {
                return msg;
            }

            public String getPic() {
                return pic;
            }

        }
    }
}
