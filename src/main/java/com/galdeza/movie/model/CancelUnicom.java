/*
 * Serializable result holder: an int code starting at -1 plus three strings.
 */
package com.galdeza.movie.model;

import java.io.Serializable;

public class CancelUnicom implements Serializable {
    public int resultcode = -1;
    public String errorinfo;
    public String userid;
    public String endtime;
}
