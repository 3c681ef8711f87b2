/*
 * Holds one VIP package from the VIP response: a title, a product id, a package id and a list of
 * monthly price entries. It is reached through VipResultData.getVipPackage.
 */
package com.galdeza.movie.dao;

import java.util.List;

/**
 * 根据VIP返回的数据格式，生成的java类
 */
public class VipPackage {

    private String title;

    private String prdId;

    private String vipPackageSpId;

    /**
     * The list is stored and returned exactly as set, and it is null until setMonthPrice is
     * called.
     */
    private List<MonthPrice> monthPrice;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public String getVipPackageSpId() {
        return vipPackageSpId;
    }

    public void setVipPackageSpId(String vipPackageSpId) {
        this.vipPackageSpId = vipPackageSpId;
    }

    public List<MonthPrice> getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(List<MonthPrice> monthPrice) {
        this.monthPrice = monthPrice;
    }
}
