package com.galdeza.movieticket.model.ob;

import java.util.List;

/**
 * orderTime is "yyyy/MM/dd HH:mm:ss"; status 1 to 8 (1 unpaid, 3 paid).
 */
public class QueryOrderInfo {
    private String orderNo;
    private String orderTime;
    private double orderPrice;
    private int status;
    private List<OrderDetail> detail;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public int getStatus() {
        return status;
    }

    public List<OrderDetail> getDetail() {
        return detail;
    }
}
