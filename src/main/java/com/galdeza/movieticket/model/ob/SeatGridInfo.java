package com.galdeza.movieticket.model.ob;

import java.util.List;

public class SeatGridInfo {
    private List<Section> sections;

    public List<Section> getSections() {
        return sections;
    }
}
