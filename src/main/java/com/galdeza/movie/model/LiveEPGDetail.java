package com.galdeza.movie.model;

import java.util.List;

public class LiveEPGDetail extends ErrorMessage {
    private List<LiveEPGItem> details;

    public List<LiveEPGItem> getDetails() {
        return details;
    }

}
