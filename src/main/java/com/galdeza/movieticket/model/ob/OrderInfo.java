package com.galdeza.movieticket.model.ob;

public class OrderInfo {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
