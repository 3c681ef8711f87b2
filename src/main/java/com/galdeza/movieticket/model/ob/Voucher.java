package com.galdeza.movieticket.model.ob;

/**
 * status "1" to "6"; voucherType "51" seat, "52"/"54" exchange; validDate is "yyMMddHHmmss-yyMMddHHmmss"; voucherContent is Base64 HTML.
 */
public class Voucher {
    private String voucherNo;
    private String voucherName;
    private String voucherType;
    private String status;
    private String cinemaName;
    private String validDate;
    private int num;
    private int leftNum;
    private String voucherContent;
    private String barcodeUrl;
    private String smsContent;
    private String createTime;

    public String getVoucherNo() {
        return voucherNo;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public String getStatus() {
        return status;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public String getValidDate() {
        return validDate;
    }

    public int getNum() {
        return num;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public String getVoucherContent() {
        return voucherContent;
    }

    public String getBarcodeUrl() {
        return barcodeUrl;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public String getCreateTime() {
        return createTime;
    }
}
