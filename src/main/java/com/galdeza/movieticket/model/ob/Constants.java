/*
 * Holds static configuration: two final key strings, and SERVER_URL, which is not final and can be
 * reassigned.
 */
package com.galdeza.movieticket.model.ob;

public class Constants {
    //APPKEY
    public static final String APP_KEY = "YOUR_APP_KEY";
    //VALIDKEY
    public static final String VALID_KEY = "YOUR_VALID_KEY";
    //服务器地址
    public static String SERVER_URL = "http://cinema-api.example:7030/External/Mobile/CinemaPlatWsThri.ashx";

}
