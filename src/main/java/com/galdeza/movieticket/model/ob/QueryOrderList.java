package com.galdeza.movieticket.model.ob;

import java.util.List;

public class QueryOrderList {
    private List<QueryOrderInfo> orders;

    public List<QueryOrderInfo> getOrders() {
        return orders;
    }
}
