package com.galdeza.movie.model;

public class CampaignDetailPage {
    private CampaignBlock bigImagBanner;
    private CampaignBlock exclusiveBanner;
    private CampaignBlock exclusiveInterviewBanner;
    private CampaignBlock firstRunBanner;
    private CampaignBlock inviteBanner;
    private CampaignBlock liveBanner;
    private CampaignBlock movieDescBanner;
    private CampaignBlock postBanner;
    private CampaignBlock stagePropertyBuyBanner;

    public CampaignBlock getBigImagBanner() {
        return bigImagBanner;
    }

    public CampaignBlock getExclusiveBanner() {
        return exclusiveBanner;
    }

    public CampaignBlock getExclusiveInterviewBanner() {
        return exclusiveInterviewBanner;
    }

    public CampaignBlock getFirstRunBanner() {
        return firstRunBanner;
    }

    public CampaignBlock getInviteBanner() {
        return inviteBanner;
    }

    public CampaignBlock getLiveBanner() {
        return liveBanner;
    }

    public CampaignBlock getMovieDescBanner() {
        return movieDescBanner;
    }

    public CampaignBlock getPostBanner() {
        return postBanner;
    }

    public CampaignBlock getStagePropertyBuyBanner() {
        return stagePropertyBuyBanner;
    }

}
