package com.galdeza.movieticket.model.ob;

import java.util.List;

public class SeatRow {
    private String rowNo;
    private String rowName;
    private List<SeatColumn> columns;

    public String getRowNo() {
        return rowNo;
    }

    public String getRowName() {
        return rowName;
    }

    public List<SeatColumn> getColumns() {
        return columns;
    }
}
