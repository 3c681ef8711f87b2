/*
 * Mirrors a serializable response made of a code, a message and two nested holders, one with an ip
 * string and one with user-state fields.
 */
package com.galdeza.movie.model;

import java.io.Serializable;

/**
 * 数据魔方请求 返回参数
 */

public class DataMallStatus implements Serializable{

    public int code;
    public String msg;
    public DataBean data;
    public RetBean ret;

    /**
     * Each nested class implements Serializable itself, because serializing the outer object also
     * requires the classes of its data and ret fields to be serializable.
     */
    public static class DataBean implements Serializable{

        public String ip;
    }

    public static class RetBean implements Serializable{
        /**
         * privece 省份
         * status   为：1时表示新用户 或已订购的用户（在相应的业务中心,已订购分际版免流业务的用户）
         * isUnicom  是否联通用户
         */

        public String privece;
        public String expireTime;
        public String userMob;
        public int status;
        public boolean isUnicom;
    }
}
