package com.galdeza.movie.ui.fragment;

/**
 * A channel's page: its programme list, newest first (the CMS order "catalogLatestData" that the
 * channel's news and topic pages also ask for).
 */
public class ChannelListMainFragment {

    public static ChannelListSubFragment getInstance(String channelId) {
        return ChannelListSubFragment.getInstance(channelId, "catalogLatestData");
    }
}
