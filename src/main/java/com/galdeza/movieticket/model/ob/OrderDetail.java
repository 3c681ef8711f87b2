package com.galdeza.movieticket.model.ob;

public class OrderDetail {
    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }
}
