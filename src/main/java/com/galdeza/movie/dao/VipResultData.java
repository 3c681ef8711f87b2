/*
 * Payload of a VIP response carried by VipResult. It holds expiry date, free video coupon and
 * member values as strings, plus the nested VipPackage.
 */
package com.galdeza.movie.dao;

public class VipResultData {

    /**
     * Kept as the raw string from the response; this class never parses it as a date.
     */
    private String expireDate;

    private String freeVideoCoupon;

    private String member;

    private VipPackage vipPackage;

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getFreeVideoCoupon() {
        return freeVideoCoupon;
    }

    public void setFreeVideoCoupon(String freeVideoCoupon) {
        this.freeVideoCoupon = freeVideoCoupon;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public VipPackage getVipPackage() {
        return vipPackage;
    }

    public void setVipPackage(VipPackage vipPackage) {
        this.vipPackage = vipPackage;
    }
}
