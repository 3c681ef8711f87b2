package com.galdeza.movie.model;

public class VipMonthPrice {
    private int days;
    private int price;

    public int getDays() {
        return days;
    }

    public int getPrice() {
        return price;
    }

}
