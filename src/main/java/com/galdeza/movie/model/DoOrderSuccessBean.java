/*
 * Serializable result holder: an int code starting at -1 and five text fields.
 */
package com.galdeza.movie.model;

import java.io.Serializable;

/**
 * 联通支付返回数据
 */

public class DoOrderSuccessBean implements Serializable {

    public int resultcode = -1;
    public String errorinfo;
    public String userid;
    public String endtime;
    public String channel;
    public String videoid;
}
