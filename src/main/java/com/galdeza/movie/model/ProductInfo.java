/*
 * Holds one purchasable package for the payment screens; it extends ErrorMessage, so the same
 * object can carry error fields. Two convenience constructors fix the kind of package. The
 * three-argument one sets choiceId to "single". The five-argument one sets "package", along with
 * the month count and the renewal id. The no-argument constructor leaves choiceId null. Prices
 * come in two shapes: rmb, originalRmb and vipRmb are ints, while the coin, discount and stock
 * amounts are strings.
 */
package com.galdeza.movie.model;

/**
 * 仅供购买支付界面暂存的数据Bean
 */
public class ProductInfo extends ErrorMessage {
    /**
     * 特定套餐包ID
     */
    private String prdId;
    /**
     * 特定套餐包标题
     */
    private String title;
    /**
     * 套餐大海报地址
     */
    private String bigPoster;
    /**
     * 套餐小海报地址
     */
    private String smallPoster;
    /**
     * 套餐描述
     */
    private String descript;
    /**
     * 套餐开通说明
     */
    private String orderingGuide;
    /**
     * 套餐活动描述
     */
    private String activityDesc;
    /**
     * 原价人民币套餐价格
     */
    private int originalRmb;
    /**
     * 人民币：VIP特定套餐包价格
     */
    private int rmb;
    /**
     * VIP会员价，只用于展示，实际没有这个价格的chargeItem
     */
    private int vipRmb;
    /**
     * 原价CN币你套餐价格
     */
    private String originalCnCoin;
    /**
     * 现价CN币套餐价格
     */
    private String cnCoin;
    /**
     * 人民币：一折优惠时VIP特定套餐包价格
     */
    private String discount1;
    /**
     * 人民币：两折优惠时VIP特定套餐包价格
     */
    private String discount2;
    private String currency;
    /**
     * 每月充值服务包剩余金额-单位分
     */
    private String stock;
    /**
     * 原始剩余金额-单位分
     */
    private String originalStock;
    /**
     * 订购类型
     */
    private String type;
    /**
     * 订购子类型
     */
    private String subType;
    /**
     * 计费有效期自
     */
    private String effectiveDate;
    /**
     * 计费有效期至
     */
    private String expiryDate;
    /**
     * 支持的支付通道
     */
    private String homePage;

    /**
     * 套餐类型 包月:package 单点:single
     */
    private String choiceId;

    /**
     * 包月月数
     */
    private int days;

    /**
     * 续约信息
     */
    private String renewal;

    /**
     * Leaves every field at its default: null strings, zero prices and days, and no choiceId.
     */
    public ProductInfo() {
    }

    /**
     * Single-purchase form: only title, prdId and rmb are set, and choiceId becomes "single",
     * while days stays 0 and renewal stays null. For example, new ProductInfo(t, id, 600) gives
     * rmb 600 with choiceId "single".
     */
    public ProductInfo(String title, String prdId, int rmb) {
        this.title = title;
        this.prdId = prdId;
        this.rmb = rmb;
        this.choiceId = "single";
    }

    /**
     * Monthly-package form: monthNum is stored in days, which holds the month count per its field
     * note, and renewalId is stored in renewal. For example, (t, id, 1500, 3, r) gives choiceId
     * "package", rmb 1500 and days 3.
     */
    public ProductInfo(String title, String prdId, int rmb, int monthNum, String renewalId) {
        this.title = title;
        this.prdId = prdId;
        this.rmb = rmb;
        this.choiceId = "package";
        this.days = monthNum;
        this.renewal = renewalId;
    }

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBigPoster() {
        return bigPoster;
    }

    public void setBigPoster(String bigPoster) {
        this.bigPoster = bigPoster;
    }

    public String getSmallPoster() {
        return smallPoster;
    }

    public void setSmallPoster(String smallPoster) {
        this.smallPoster = smallPoster;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getOrderingGuide() {
        return orderingGuide;
    }

    public void setOrderingGuide(String orderingGuide) {
        this.orderingGuide = orderingGuide;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getVipRmb() {
        return vipRmb;
    }

    public void setVipRmb(int vipRmb) {
        this.vipRmb = vipRmb;
    }

    /**
     * Returns the int price as stored; this class does no unit conversion.
     */
    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public int getOriginalRmb() {
        return originalRmb;
    }

    public void setOriginalRmb(int originalRmb) {
        this.originalRmb = originalRmb;
    }

    public String getCnCoin() {
        return cnCoin;
    }

    public void setCnCoin(String cnCoin) {
        this.cnCoin = cnCoin;
    }

    public String getOriginalCnCoin() {
        return originalCnCoin;
    }

    public void setOriginalCnCoin(String originalCnCoin) {
        this.originalCnCoin = originalCnCoin;
    }

    /**
     * The discount prices are strings, unlike rmb, so they must be parsed before any comparison
     * with it.
     */
    public String getDiscount1() {
        return discount1;
    }

    public void setDiscount1(String discount1) {
        this.discount1 = discount1;
    }

    public String getDiscount2() {
        return discount2;
    }

    public void setDiscount2(String discount2) {
        this.discount2 = discount2;
    }

    /**
     * A string amount in fen per the field note, so a caller converts it; for example "1000" is 10
     * yuan.
     */
    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getOriginalStock() {
        return originalStock;
    }

    public void setOriginalStock(String originalStock) {
        this.originalStock = originalStock;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    /**
     * Either "single" or "package" when set by a convenience constructor, but setChoiceId stores
     * any string.
     */
    public String getChoiceId() {
        return choiceId;
    }

    public void setChoiceId(String choiceId) {
        this.choiceId = choiceId;
    }

    /**
     * Holds the month count that the five-argument constructor receives as monthNum; it is 0 for
     * single purchases built with three arguments.
     */
    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getRenewal() {
        return renewal;
    }

    public void setRenewal(String renewal) {
        this.renewal = renewal;
    }
}
