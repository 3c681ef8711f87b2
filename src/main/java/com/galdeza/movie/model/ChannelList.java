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
        private List<Programs> programs;

        public List<Programs> getPrograms() {
            return programs;
        }

    }

    public static class OtherChannelsBean {
        private List<Programs> programs;
        private String title;

        public List<Programs> getPrograms() {
            return programs;
        }

        public String getTitle() {
            return title;
        }

    }

    public static class PartnerBean {
        private List<Programs> programs;
        private String title;

        public List<Programs> getPrograms() {
            return programs;
        }

        public String getTitle() {
            return title;
        }

    }
}
