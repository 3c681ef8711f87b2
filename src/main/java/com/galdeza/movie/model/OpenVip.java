/*
 * Groups the VIP purchase page content: one HomeChannelItem for rights, one for a product package
 * and a list of blocks, on top of ErrorMessage status.
 */
package com.galdeza.movie.model;

import java.util.List;

public class OpenVip extends ErrorMessage{

    /**
     * These fields are package-private, so classes in this package can read or change them without
     * going through the getters.
     */
    HomeChannelItem vipRights;
    List<HomeChannelItem> blockList;
    HomeChannelItem productPackage;

    public HomeChannelItem getVipRights() {
        return vipRights;
    }

    public List<HomeChannelItem> getBlockList() {
        return blockList;
    }

    public HomeChannelItem getProductPackage() {
        return productPackage;
    }

    public void setVipRights(HomeChannelItem vipRights) {
        this.vipRights = vipRights;
    }

    public void setBlockList(List<HomeChannelItem> blockList) {
        this.blockList = blockList;
    }

    public void setProductPackage(HomeChannelItem productPackage) {
        this.productPackage = productPackage;
    }
}
