package com.galdeza.movieticket.model.ob;

/**
 * An exchange ticket of a cinema: validType 1 gives validDate in days, 2 as "yyMMdd-yyMMdd".
 */
public class CommTicket {
    private String ticketNo;
    private String ticketName;
    private int ticketType;
    private double price;
    private int validType;
    private String validDate;
    private String range;
    private String memo;

    public String getTicketNo() {
        return ticketNo;
    }

    public String getTicketName() {
        return ticketName;
    }

    public int getTicketType() {
        return ticketType;
    }

    public double getPrice() {
        return price;
    }

    public int getValidType() {
        return validType;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getRange() {
        return range;
    }

    public String getMemo() {
        return memo;
    }
}
