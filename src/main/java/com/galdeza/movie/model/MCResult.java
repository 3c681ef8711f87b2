/*
 * Models a result with an int code, message and detail text, one ExtendData of three strings, and
 * a list of MCBean items. Each MCBean nests PreviewImages (a large image, a small image and a list
 * of Images, each holding just a url), a MediaSrc with url and duration text, and a Tk with two
 * string lists and an ext string. Every type is a mutable holder whose getters return the stored
 * references, lists included, so callers share and can change them; nothing is initialised, so any
 * unset object or list is null, primitives read 0 or false, and each must be checked before use.
 */
package com.galdeza.movie.model;

import java.util.List;

public class MCResult {

    /**
     * Reads 0 when never set, so an unset code cannot be told apart from a real 0.
     */
    private int code;
    private String message;
    private String detail;
    /**
     * Snake-case names such as extend_data carry into the accessor names (getExtend_data), so
     * property names derived from the accessors keep the underscore.
     */
    private ExtendData extend_data;
    /**
     * Null unless setData has run, so callers need a null check before iterating.
     */
    private List<MCBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<MCBean> getData() {
        return data;
    }

    public void setData(List<MCBean> data) {
        this.data = data;
    }

    public ExtendData getExtend_data() {
        return extend_data;
    }

    public void setExtend_data(ExtendData extend_data) {
        this.extend_data = extend_data;
    }

    /**
     * Static nested class, so it can be created without an MCResult; it holds three strings and
     * nothing here ties them together or checks them.
     */
    public static class ExtendData {

        /**
         * Stored as raw text; this class never parses it, so any structure inside is left for the
         * caller to decode.
         */
        private String ad_params_json;
        private String ad_product_key;
        private String ad_mw_key;

        public void setAd_product_key(String ad_product_key) {
            this.ad_product_key = ad_product_key;
        }

        public String getAd_product_key() {
            return ad_product_key;
        }

        public void setAd_params_json(String ad_params_json) {
            this.ad_params_json = ad_params_json;
        }

        public String getAd_params_json() {
            return ad_params_json;
        }

        public void setAd_mw_key(String ad_mw_key) {
            this.ad_mw_key = ad_mw_key;
        }

        public String getAd_mw_key() {
            return ad_mw_key;
        }
    }

    /**
     * One item of the data list; its fields are declared in two groups, some here and the rest
     * after the nested types, but all are ordinary instance fields of MCBean.
     */
    public static class MCBean {
        /**
         * Read through both getAd and isAd, which return this same field, so either name gives the
         * same value.
         */
        private boolean ad;
        private String content_id;
        private String product_name;
        private String title;
        private String subtitle;
        /**
         * Plain int with no range check; 0 when never set.
         */
        private int style_type;
        private PreviewImages preview_images;
        /**
         * The setter keeps the caller's list rather than a copy, so later changes to that list
         * show through getTags.
         */
        private List<String> tags;
        private String summary;
        private String content_url;

        private String short_uri;
        private String raw_content;

        /**
         * Same sharing as tags: the list passed to setContent_images is the one getContent_images
         * returns.
         */
        private List<String> content_images;

        private String mark;

        private String content_like_ip;

        public void setAd(boolean ad) {
            this.ad = ad;
        }

        public boolean getAd() {
            return ad;
        }

        public void setContent_id(String content_id) {
            this.content_id = content_id;
        }

        public String getContent_id() {
            return content_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setStyle_type(int style_type) {
            this.style_type = style_type;
        }

        public int getStyle_type() {
            return style_type;
        }

        public void setPreview_images(PreviewImages preview_images) {
            this.preview_images = preview_images;
        }

        public PreviewImages getPreview_images() {
            return preview_images;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSummary() {
            return summary;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setShort_uri(String short_uri) {
            this.short_uri = short_uri;
        }

        public String getShort_uri() {
            return short_uri;
        }

        public void setRaw_content(String raw_content) {
            this.raw_content = raw_content;
        }

        public String getRaw_content() {
            return raw_content;
        }

        public void setContent_images(List<String> content_images) {
            this.content_images = content_images;
        }

        public List<String> getContent_images() {
            return content_images;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getMark() {
            return mark;
        }

        public void setContent_like_ip(String content_like_ip) {
            this.content_like_ip = content_like_ip;
        }

        public String getContent_like_ip() {
            return content_like_ip;
        }

        /**
         * Returns the same field as getAd; false if setAd never ran.
         */
        public boolean isAd() {
            return ad;
        }

        /**
         * Holds a large_image, a small_image and a list of Images, each carrying only a url, so
         * choosing which one to show is left to callers; any of the three may be null.
         */
        public static class PreviewImages {

            private Images large_image;

            private List<Images> images;

            public void setLarge_image(Images large_image) {
                this.large_image = large_image;
            }

            public Images getLarge_image() {
                return large_image;
            }

            public void setImages(List<Images> images) {
                this.images = images;
            }

            public List<Images> getImages() {
                return images;
            }


            public Images getSmall_image() {
                return small_image;
            }

            public void setSmall_image(Images small_image) {
                this.small_image = small_image;
            }

            /**
             * Declared after its accessors; placement does not matter, it is a normal field that
             * starts as null.
             */
            private Images small_image;

            /**
             * Static, so PreviewImages.Images can be built on its own; its only state is the url
             * string.
             */
            public static class Images {

                private String url;

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        public MediaSrc getMedia_src() {
            return media_src;
        }

        public void setMedia_src(MediaSrc media_src) {
            this.media_src = media_src;
        }

        /**
         * Null unless setMedia_src runs, so callers of getMedia_src must check before reading url
         * or duration.
         */
        private MediaSrc media_src;

        public static class MediaSrc {

            private String url;
            /**
             * Text, not a number, so any arithmetic on it first needs parsing and handling of null
             * or malformed input.
             */
            private String duration;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public String getMedia_type() {
            return media_type;
        }

        public void setBottom_left_mark(String bottom_left_mark) {
            this.bottom_left_mark = bottom_left_mark;
        }

        public String getBottom_left_mark() {
            return bottom_left_mark;
        }

        public void setTk(Tk tk) {
            this.tk = tk;
        }

        public Tk getTk() {
            return tk;
        }

        public void setApp_download_url(String app_download_url) {
            this.app_download_url = app_download_url;
        }

        public String getApp_download_url() {
            return app_download_url;
        }

        public void setApp_download_desc(String app_download_desc) {
            this.app_download_desc = app_download_desc;
        }

        public String getApp_download_desc() {
            return app_download_desc;
        }

        public void setApp_download_type(String app_download_type) {
            this.app_download_type = app_download_type;
        }

        public String getApp_download_type() {
            return app_download_type;
        }

        /**
         * Any int passed in is stored as is, with no range or sign check.
         */
        public void setPublish_time(int publish_time) {
            this.publish_time = publish_time;
        }

        public int getPublish_time() {
            return publish_time;
        }

        /**
         * These fields sit after their accessors but belong to MCBean exactly like the ones
         * declared at the top.
         */
        private String media_type;
        private String bottom_left_mark;
        private Tk tk;
        private String app_download_url;
        private String app_download_desc;
        private String app_download_type;
        /**
         * 0 when setPublish_time was never called.
         */
        private int publish_time;

        /**
         * Static nested holder of two string lists, c and i, and one ext string; its getters hand
         * back the stored lists, not copies.
         */
        public static class Tk {

            private List<String> c;
            private List<String> i;
            private String ext;

            public List<String> getC() {
                return c;
            }

            public void setC(List<String> c) {
                this.c = c;
            }

            public List<String> getI() {
                return i;
            }

            public void setI(List<String> i) {
                this.i = i;
            }

            public String getExt() {
                return ext;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }
        }
    }
}
