package com.galdeza.movieticket.model.ob;

/**
 * type 0 is no seat; status 1 is sold, 2 is unavailable.
 */
public class SeatColumn {
    private String colNo;
    private String colName;
    private int type;
    private int status;

    public String getColNo() {
        return colNo;
    }

    public String getColName() {
        return colName;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
