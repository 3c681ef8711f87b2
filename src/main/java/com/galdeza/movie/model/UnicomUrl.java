/*
 * Holds a playback address response with every field, status flags included, typed as String.
 */
package com.galdeza.movie.model;

public class UnicomUrl {
    private String overstep;//同一个电信账号播放过程中被其他电信账号播放的次数
    private String errorinfo;
    /**
     * Text, so a zero test is "0".equals(resultcode), which a null value also fails.
     */
    private String resultcode;//不为0时影片地址不能获取
    /**
     * A String, not boolean, so a check needs "true".equals(isvideo), and an unset value reads as
     * null rather than false.
     */
    private String isvideo;//当前状态码，为true时为正常
    private String url;//播放影片的地址

    public String getOverstep() {
        return overstep;
    }

    public void setOverstep(String overstep) {
        this.overstep = overstep;
    }

    public String getErrorinfo() {
        return errorinfo;
    }

    public void setErrorinfo(String errorinfo) {
        this.errorinfo = errorinfo;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
