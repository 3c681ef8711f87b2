package com.galdeza.movie.model;

import java.util.List;

public class MovieDetail {
    private String code;
    private RetBean ret;

    public String getCode() {
        return code;
    }

    public RetBean getRet() {
        return ret;
    }

    public static class RetBean {
        private AuthorListBean authorList;
        private String country;
        private String des;
        private MovieAboutListBean movieAboutList;
        private MovieListBean movieList;
        private String moviePicHor;
        private String moviePicVer;
        private String movieTitle;
        private PicListBean picList;
        private List<String> playUrlList;
        private String releaseTime;
        private String score;

        public AuthorListBean getAuthorList() {
            return authorList;
        }

        public String getCountry() {
            return country;
        }

        public String getDes() {
            return des;
        }

        public MovieAboutListBean getMovieAboutList() {
            return movieAboutList;
        }

        public MovieListBean getMovieList() {
            return movieList;
        }

        public String getMoviePicHor() {
            return moviePicHor;
        }

        public String getMoviePicVer() {
            return moviePicVer;
        }

        public String getMovieTitle() {
            return movieTitle;
        }

        public PicListBean getPicList() {
            return picList;
        }

        public List<String> getPlayUrlList() {
            return playUrlList;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getScore() {
            return score;
        }

        public static class AuthorListBean {
            private List<ChildListBeanXX> childList;
            private String moreURL;

            public List<ChildListBeanXX> getChildList() {
                return childList;
            }

            public String getMoreURL() {
                return moreURL;
            }

            public static class ChildListBeanXX {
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

        public static class MovieAboutListBean {
            private List<ChildListBean> childList;
            private String moreURL;

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public String getMoreURL() {
                return moreURL;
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

        public static class MovieListBean {
            private List<ChildListBeanX> childList;
            private String moreURL;
            private String title;

            public List<ChildListBeanX> getChildList() {
                return childList;
            }

            public String getMoreURL() {
                return moreURL;
            }

            public String getTitle() {
                return title;
            }

            public static class ChildListBeanX {
                private String dataId;
                private String loadType;
                private String pic;
                private String title;

                public String getDataId() {
                    return dataId;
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

        public static class PicListBean {
            private List<ChildListBeanXXX> childList;
            private String moreURL;
            private String title;

            public List<ChildListBeanXXX> getChildList() {
                return childList;
            }

            public String getMoreURL() {
                return moreURL;
            }

            public String getTitle() {
                return title;
            }

            public static class ChildListBeanXXX {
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
    }
}
