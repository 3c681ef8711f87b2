package com.galdeza.movie.model;

public class EventPayment {
    private final String orderId;
    private final String code;
    
    public EventPayment(String orderId, String code) {
        this.orderId = orderId;
        this.code = code;
    }

}
