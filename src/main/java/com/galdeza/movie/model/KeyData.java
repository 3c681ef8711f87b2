/*
 * Carries the reply to a cloud-live key request: the server time, the authorisation key, and a
 * return message and code, all as strings. Per the field notes, retCode "0" marks success and "-1"
 * marks failure, so callers compare strings rather than integers.
 */
package com.galdeza.movie.model;

/**
 * 云直播请求key所需要参数的类
 */
public class KeyData
{
     /**
     * 系统时间（格式“yyyy-MM-dd HH:mm:ss”）
     */
    private String sysDate;
    /**
     * 返回的鉴权有效值
     */
    private String key;
    /**
     * 返回码信息（如：“null”，“没有查询到数据”，“成功”等）
     */
    private String retMsg;
    /**
     * 操作结果对应的返回码
     * 返回码     含义
     * 0	表示接口访问正确，返回结果正确 ;
     * -1	表示接口访问错误，返回结果错误
     */
    private String retCode;

    public String getSysDate() {
        return sysDate;
    }

    public void setSysDate(String sysDate) {
        this.sysDate = sysDate;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     * The code comes back as text, so a check for success compares it with "0".
     */
    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    /**
     * Sets all four fields in declaration order: sysDate, key, retMsg, then retCode.
     */
    public KeyData(String sysDate, String key, String retMsg, String retCode){
        this.sysDate = sysDate;
        this.key = key;
        this.retMsg = retMsg;
        this.retCode = retCode;
    }


    /**
     * Leaves every field null so the object can be filled through the setters.
     */
    public KeyData(){

    }
}
