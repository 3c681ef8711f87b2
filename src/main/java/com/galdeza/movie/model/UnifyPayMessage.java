/*
 * Carries the reply to a unified order, which supplies the values for a payment call. It holds an
 * error code and message, the notify URL and the order id, plus a WXPrepayInfo object in wx_app
 * and a string in alipay_app.
 */
package com.galdeza.movie.model;

/**
 * 统一下单接口，根据返回的支付订单信息，获得所需要的各种参数用于支付调用
 */
public class UnifyPayMessage {

    /**
     * The error fields are declared here directly, because this class does not extend ErrorMessage
     * as the other response types do.
     */
    private String errorCode;
    private String errorMessage;
    private String notify_url;
    private String order_id;

    private WXPrepayInfo wx_app; //预支付信息
    private String alipay_app;   //预支付订单id

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Returns the nested prepay object as set, or null when it is absent.
     */
    public WXPrepayInfo getWx_app() {
        return wx_app;
    }

    public void setWx_app(WXPrepayInfo wx_app) {
        this.wx_app = wx_app;
    }

    public String getAlipay_app() {
        return alipay_app;
    }

    public void setAlipay_app(String alipay_app) {
        this.alipay_app = alipay_app;
    }
}
