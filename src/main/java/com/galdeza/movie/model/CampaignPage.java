package com.galdeza.movie.model;

import java.util.List;

public class CampaignPage {
    private List<Campaign> event;

    public List<Campaign> getEvent() {
        return event;
    }

}
