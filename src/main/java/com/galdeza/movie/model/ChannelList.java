package com.galdeza.movie.model;

import java.util.List;

public class ChannelList extends ErrorMessage {
    private List<BlockListBean> blockList;
    private OtherChannelsBean otherChannels;
    private PartnerBean partner;

    public List<BlockListBean> getBlockList() {
        return blockList;
    }

    public OtherChannelsBean getOtherChannels() {
        return otherChannels;
    }

    public PartnerBean getPartner() {
        return partner;
    }

    public static class BlockListBean {
        private List<ProgramsBean> programs;

        public List<ProgramsBean> getPrograms() {
            return programs;
        }

        public static class ProgramsBean {
            private String img;
            private String title;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

        }
    }

    public static class OtherChannelsBean {
        private List<ProgramsBean> programs;
        private String title;

        public List<ProgramsBean> getPrograms() {
            return programs;
        }

        public String getTitle() {
            return title;
        }

        public static class ProgramsBean {
            private String img;
            private String title;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

        }
    }

    public static class PartnerBean {
        private List<ProgramsBean> programs;
        private String title;

        public List<ProgramsBean> getPrograms() {
            return programs;
        }

        public String getTitle() {
            return title;
        }

        public static class ProgramsBean {
            private String img;

            public String getImg() {
                return img;
            }

        }
    }
}
