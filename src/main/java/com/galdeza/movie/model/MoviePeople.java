package com.galdeza.movie.model;

import java.util.List;

public class MoviePeople {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private String authorName;
        private String authorPic;
        private String authorTime;
        private String des;
        private MovieAboutListBean movieAboutList;
        private String region;
        private SocialContactListBean socialContactList;

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorPic() {
            return authorPic;
        }

        public String getAuthorTime() {
            return authorTime;
        }

        public String getDes() {
            return des;
        }

        public MovieAboutListBean getMovieAboutList() {
            return movieAboutList;
        }

        public String getRegion() {
            return region;
        }

        public SocialContactListBean getSocialContactList() {
            return socialContactList;
        }

        public static class MovieAboutListBean {
            private List<ChildListBean> childList;
            private String moreURL;
            private String title;

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public String getMoreURL() {
                return moreURL;
            }

            public String getTitle() {
                return title;
            }

            public static class ChildListBean {
                private String dataId;
                private String pic;
                private String title;

                public String getDataId() {
                    return dataId;
                }

                public String getPic() {
                    return pic;
                }

                public String getTitle() {
                    return title;
                }

            }
        }

        public static class SocialContactListBean {
            private List<ChildListBeanXXXX> childList;
            private String moreURL;
            private String title;

            public List<ChildListBeanXXXX> getChildList() {
                return childList;
            }

            public String getMoreURL() {
                return moreURL;
            }

            public String getTitle() {
                return title;
            }

            public static class ChildListBeanXXXX {
                private String dataId;
                private String name;
                private String pic;
                private String title;

                public String getDataId() {
                    return dataId;
                }

                public String getName() {
                    return name;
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
