package com.galdeza.movieticket.model.ob;

import java.util.List;

public class AreaList {
    private List<Area> areas;

    public List<Area> getAreas() {
        return areas;
    }
}
