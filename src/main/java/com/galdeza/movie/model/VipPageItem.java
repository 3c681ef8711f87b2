package com.galdeza.movie.model;

import java.util.List;

public class VipPageItem {
    private List<VipMonthPrice> monthPrice;
    private String prdId;
    private String title;

    public List<VipMonthPrice> getMonthPrice() {
        return monthPrice;
    }

    public String getPrdId() {
        return prdId;
    }

    public String getTitle() {
        return title;
    }

}
