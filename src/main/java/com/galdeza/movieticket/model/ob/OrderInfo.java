package com.galdeza.movieticket.model.ob;

public class OrderInfo {
    private String orderNo;
    private double orderPrice;

    public String getOrderNo() {
        return orderNo;
    }

    public double getOrderPrice() {
        return orderPrice;
    }
}
