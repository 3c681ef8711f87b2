/*
 * Serializable result holder: an int code defaulting to 0, error text and remaintime.
 */
package com.galdeza.movie.model;

import java.io.Serializable;

/**
 * 查看联通登录声明
 */

public class UnicomMsgNumber implements Serializable{

    public int resultcode;
    public String errorinfo;
    public long remaintime;
}
