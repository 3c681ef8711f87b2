/*
 * Serializable result holder: an int code starting at -1 plus four strings.
 */
package com.galdeza.movie.model;

import java.io.Serializable;

public class GetUnicomNumber implements Serializable {

    public int resultcode = -1;
    public String errorinfo;
    public String mob;
    public String userid;
    public String flowwarn;
}
