package com.galdeza.movieticket.model.ob;

/**
 * Head of every reply: errCode 0 means success, otherwise errMsg tells why.
 */
public class InfoHead {
    private int errCode;
    private String errMsg;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
