package com.galdeza.movieticket.model.ob;

import java.util.List;

public class Section {
    private String sectionNo;
    private List<SeatRow> rows;

    public String getSectionNo() {
        return sectionNo;
    }

    public List<SeatRow> getRows() {
        return rows;
    }
}
