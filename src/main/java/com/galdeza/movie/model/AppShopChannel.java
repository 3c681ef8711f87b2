/*
 * Holds one record of twenty-one String fields, each with a plain getter and setter that never
 * check, copy or convert anything. Every field is null until its setter runs, and setters accept
 * null, so readers must guard each value. Values such as clickCount, weight and publishDate are
 * kept as text, so callers must parse them and handle null or malformed input themselves.
 */
package com.galdeza.movie.model;

/**
 * No constructor is declared, so the implicit no-argument one builds an empty instance that is
 * then filled field by field through the setters.
 */
public class AppShopChannel {
    /**
     * This name and the next begin with two capitals, so under JavaBeans rules the property
     * derived from getCMSChannelName stays CMSChannelName rather than being lowercased.
     */
    private String CMSChannelName;
    private String CMSColumnName;
    private String apkUrl;
    private String appCopyright;
    private String clickCount;
    private String docDescription;
    private String docID;
    private String docSubTitle;
    private String img;
    private String marketUrl;
    private String mediaId;
    private String onePomID;
    private String packagePomID;
    private String pageUrl;
    /**
     * No format is enforced here; whatever string is set is returned unchanged by getPublishDate.
     */
    private String publishDate;
    private String status;
    private String title;
    private String type;
    /**
     * Text, not boolean, so any test on it compares string contents with equals rather than ==.
     */
    private String vipFlag;
    private String weight;

    public String getCMSChannelName() {
        return this.CMSChannelName;
    }

    public String getCMSColumnName() {
        return this.CMSColumnName;
    }

    public String getApkUrl() {
        return this.apkUrl;
    }

    public String getAppCopyright() {
        return this.appCopyright;
    }

    public String getClickCount() {
        return this.clickCount;
    }

    public String getDocDescription() {
        return this.docDescription;
    }

    public String getDocID() {
        return this.docID;
    }

    public String getDocSubTitle() {
        return this.docSubTitle;
    }

    public String getImg() {
        return this.img;
    }

    public String getMarketUrl() {
        return this.marketUrl;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public String getOnePomID() {
        return this.onePomID;
    }

    public String getPackagePomID() {
        return this.packagePomID;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public String getPublishDate() {
        return this.publishDate;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getVipFlag() {
        return this.vipFlag;
    }

    public String getWeight() {
        return this.weight;
    }

    /**
     * Each setter stores the given reference as is, null included, and replaces any earlier value.
     */
    public void setCMSChannelName(String CMSChannelName) {
        this.CMSChannelName = CMSChannelName;
    }

    public void setCMSColumnName(String CMSColumnName) {
        this.CMSColumnName = CMSColumnName;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setAppCopyright(String appCopyright) {
        this.appCopyright = appCopyright;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    public void setDocDescription(String docDescription) {
        this.docDescription = docDescription;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public void setDocSubTitle(String docSubTitle) {
        this.docSubTitle = docSubTitle;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMarketUrl(String marketUrl) {
        this.marketUrl = marketUrl;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setOnePomID(String onePomID) {
        this.onePomID = onePomID;
    }

    public void setPackagePomID(String packagePomID) {
        this.packagePomID = packagePomID;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Declared after the accessors, yet an ordinary instance field like the rest and null until
     * setFileSize runs; being a String, any size arithmetic starts with parsing.
     */
    private String fileSize;//apk下载文件大小

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
