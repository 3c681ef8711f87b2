/*
 * Holds one movie or channel record as plain fields with getters and setters, and lets Android
 * pass it between components by flattening it into a Parcel. writeToParcel and the Parcel
 * constructor must visit the same fields in the same order, and CREATOR is the entry point the
 * platform uses to reach that constructor. The type field switches a group of derived getters
 * between a live view and a non-live view, so the same object answers with different fields
 * depending on that one value. Only part of the fields are parceled; the rest come back with their
 * initializer values after a round trip.
 */
package com.galdeza.movie.model.epg;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseMovieInfo implements Parcelable {
    // 301.	影片推荐信息-->影片ID
    protected String docID;
    // 301.	影片推荐信息-->节目ID
    protected String mediaId;
    // 301.	影片推荐信息-->影片类型栏目ID
    protected String mamNodeID;
    // 301.	影片推荐信息-->中国移动节目ID
    protected String CMCCID;
    // 301.	影片推荐信息-->中国移动栏目ID
    protected String CMCCNodeID;
    // 301.	影片推荐信息-->是否收费标志
    protected String vipFlag;
    // 301.	影片推荐信息-->支持1Pom 的POMID
    protected String onePomID;
    // 301.	影片推荐信息-->支持包月 Pom的PomID
    protected String packagePomID;
    // 301.	影片推荐信息-->记录状态 0 ：缺省值（无POM） 1： 正常 -1：下线
    protected String status = "1";
    // 轮播图和推荐位接口-->影片名称
    private String title;
    //影片获取接口-->影片类型
    private String type = "program";
    //影片详情介绍
    private String docDescription;
    //影片小图
    private String mamSmallPosterUrl;
    // 第三方APP WebUrl
    private String pageUrl;
    /**
     * retryFlag through ChannelGroupName are all parceled. cmsChannelName, mamNodeName, colName,
     * mamProducerID, CurrentVideoName and ChannelGroupName have no setter, and within this class
     * only the Parcel constructor assigns them. They are read back only through the type-dependent
     * getters and toString.
     */
    private String retryFlag;
    private String vipProductID;
    private int freePlayLength;
    private long mamDuration;
    private String mamAirTime;
    private String mamVideoUrl;
    private String mamVideoFlashUrl;
    private String MAM_VideoUrl_a;
    private String cmsChannelName;
    private String mamNodeName;
    private String colName;
    private String mamProducerID;
    private String CurrentVideoID;
    private String CurrentVideoName;
    private String ChannelGroupName;
    /**
     * Parceled after rating, so getMamSmallPosterUrl keeps its value across a round trip.
     */
    private String MAM_SmallPosterUrl;
    /**
     * roomId, rate, videoType, mamArea, cmsColumnID, mamVideoLUrl, mamVideoHUrl and mamVideoUHUrl
     * are not written to the Parcel. An instance rebuilt by CREATOR therefore has roomId "", rate
     * at its default label, and the rest null.
     */
    private String roomId = "";
    /**
     * The field is boxed so it can hold null; writeValue and readValue carry a null through the
     * parcel, which a plain float write could not.
     */
    private Float rating = 0.0f;
    private String rate = "标清";
    private String videoType;
    private String mamArea;
    private String cmsColumnID;
    private String mamVideoLUrl;
    private String mamVideoHUrl;
    private String mamVideoUHUrl;

    /**
     * Leaves type as "program" and status as "1", so the derived getters take their non-live
     * branches until setType is called.
     */
    public BaseMovieInfo() {
    }

    /**
     * Reads MAM_SmallPosterUrl, not mamSmallPosterUrl. getMAM_SmallPosterUrl and
     * setMAM_SmallPosterUrl use the other field; both fields are parceled.
     */
    public String getMamSmallPosterUrl() {
        return MAM_SmallPosterUrl;
    }

    /**
     * Pairs with getMamSmallPosterUrl on MAM_SmallPosterUrl, so a caller must set and get through
     * the same naming style to see its own value.
     */
    public void setMamSmallPosterUrl(String mamSmallPosterUrl) {
        MAM_SmallPosterUrl = mamSmallPosterUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getMamArea() {
        return mamArea;
    }

    public void setMamArea(String mamArea) {
        this.mamArea = mamArea;
    }

    public String getCmsColumnID() {
        return cmsColumnID;
    }

    public void setCmsColumnID(String cmsColumnID) {
        this.cmsColumnID = cmsColumnID;
    }

    public String getMamVideoLUrl() {
        return mamVideoLUrl;
    }

    public void setMamVideoLUrl(String mamVideoLUrl) {
        this.mamVideoLUrl = mamVideoLUrl;
    }

    public String getMamVideoHUrl() {
        return mamVideoHUrl;
    }

    public void setMamVideoHUrl(String mamVideoHUrl) {
        this.mamVideoHUrl = mamVideoHUrl;
    }

    public String getMamVideoUHUrl() {
        return mamVideoUHUrl;
    }

    public void setMamVideoUHUrl(String mamVideoUHUrl) {
        this.mamVideoUHUrl = mamVideoUHUrl;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMamNodeID() {
        return mamNodeID;
    }

    public void setMamNodeID(String mamNodeID) {
        this.mamNodeID = mamNodeID;
    }

    public String getCMCCID() {
        return CMCCID;
    }

    public void setCMCCID(String CMCCID) {
        this.CMCCID = CMCCID;
    }

    public String getCMCCNodeID() {
        return CMCCNodeID;
    }

    public void setCMCCNodeID(String CMCCNodeID) {
        this.CMCCNodeID = CMCCNodeID;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    public String getOnePomID() {
        return onePomID;
    }

    public void setOnePomID(String onePomID) {
        this.onePomID = onePomID;
    }

    public String getPackagePomID() {
        return packagePomID;
    }

    public void setPackagePomID(String packagePomID) {
        this.packagePomID = packagePomID;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Any string is accepted; nothing here checks it against the 0, 1 and -1 codes in the field
     * comment.
     */
    public void setStatus(String status) {
        this.status = status;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    /**
     * Changing type flips every derived getter, from getRef to getProducerId, at once. Each of
     * them calls type.equals, so they need a non-null type.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getDocDescription() {
        return docDescription;
    }

    public void setDocDescription(String docDescription) {
        this.docDescription = docDescription;
    }

    public String getMAM_SmallPosterUrl() {
        return mamSmallPosterUrl;
    }

    /**
     * Writes mamSmallPosterUrl, the poster field parceled in the middle of the string block and
     * shown by toString.
     */
    public void setMAM_SmallPosterUrl(String mamSmallPosterUrl) {
        this.mamSmallPosterUrl = mamSmallPosterUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String wapPlayUrl) {
        this.pageUrl = wapPlayUrl;
    }

    public String getRetryFlag() {
        return retryFlag;
    }

    public void setRetryFlag(String retryFlag) {
        this.retryFlag = retryFlag;
    }

    public String getVipProductID() {
        return vipProductID;
    }

    public void setVipProductID(String vipProductID) {
        this.vipProductID = vipProductID;
    }

    public int getFreePlayLength() {
        return freePlayLength;
    }

    public void setFreePlayLength(int freePlayLength) {
        this.freePlayLength = freePlayLength;
    }

    public String getMamVideoUrl() {
        return mamVideoUrl;
    }

    public void setMamVideoUrl(String mamVideoUrl) {
        this.mamVideoUrl = mamVideoUrl;
    }

    public String getMamVideoFlashUrl() {
        return mamVideoFlashUrl;
    }

    public void setMamVideoFlashUrl(String mamVideoFlashUrl) {
        this.mamVideoFlashUrl = mamVideoFlashUrl;
    }

    public String getMAM_VideoUrl_a() {
        return MAM_VideoUrl_a;
    }

    public void setMAM_VideoUrl_a(String MAM_VideoUrl_a) {
        this.MAM_VideoUrl_a = MAM_VideoUrl_a;
    }

    public long getMamDuration() {
        return mamDuration;
    }

    public void setMamDuration(long mamDuration) {
        this.mamDuration = mamDuration;
    }

    public String getMamAirTime() {
        return mamAirTime;
    }

    public void setMamAirTime(String mamAirTime) {
        this.mamAirTime = mamAirTime;
    }

    /**
     * Only the exact, case-sensitive string "live" selects the live branch. Any other value,
     * including the default "program", returns cmsChannelName.
     */
    public String getRef() {
        return type.equals("live") ? CurrentVideoName : cmsChannelName;

    }


    /**
     * Tests for "program" rather than "live", so a type that is neither falls to CurrentVideoID
     * like a live record. For example, type "live" gives CurrentVideoID, while the default
     * "program" gives mediaId.
     */
    public String getVid() {
        return type.equals("program") ? mediaId : CurrentVideoID;
    }

    public String getVname() {
        return type.equals("program") ? title : CurrentVideoName;
    }

    /**
     * mediaId plays two roles. For "live" it is the category id and getVid does not return it; for
     * "program" it is the video id and mamNodeID is the category id.
     */
    public String getCatId() {
        return type.equals("live") ? mediaId : mamNodeID;
    }

    public String getCatName() {
        return type.equals("live") ? title : mamNodeName;
    }

    /**
     * Encodes the branch as a number: "live" gives 1, and every other type, including "program",
     * gives 2.
     */
    public int getPtype() {
        return type.equals("live") ? 1 : 2;
    }

    public String getColName() {
        return type.equals("live") ? ChannelGroupName : colName;
    }

    /**
     * Returns an empty string, not null, for live records. For any other type it can be null,
     * because mamProducerID is only set by the Parcel constructor.
     */
    public String getProducerId() {
        return type.equals("live") ? "" : mamProducerID;
    }

    public String getCurrentVideoID() {
        return CurrentVideoID;
    }

    public void setCurrentVideoID(String currentVideoID) {
        CurrentVideoID = currentVideoID;
    }


    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no descriptor flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.docID);
        dest.writeString(this.mediaId);
        dest.writeString(this.mamNodeID);
        dest.writeString(this.CMCCID);
        dest.writeString(this.CMCCNodeID);
        dest.writeString(this.vipFlag);
        dest.writeString(this.onePomID);
        dest.writeString(this.packagePomID);
        dest.writeString(this.status);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.docDescription);
        dest.writeString(this.mamSmallPosterUrl);
        dest.writeString(this.pageUrl);
        dest.writeString(this.retryFlag);
        dest.writeString(this.vipProductID);
        dest.writeInt(this.freePlayLength);
        dest.writeLong(this.mamDuration);
        dest.writeString(this.mamAirTime);
        dest.writeString(this.mamVideoUrl);
        dest.writeString(this.mamVideoFlashUrl);
        dest.writeString(this.MAM_VideoUrl_a);
        dest.writeString(this.cmsChannelName);
        dest.writeString(this.mamNodeName);
        dest.writeString(this.colName);
        dest.writeString(this.mamProducerID);
        dest.writeString(this.CurrentVideoID);
        dest.writeString(this.CurrentVideoName);
        dest.writeString(this.ChannelGroupName);
        // writeValue puts a type tag before the float so that a null rating survives; readValue in
        // the constructor expects that tag at this position.
        dest.writeValue(this.rating);
        dest.writeString(this.MAM_SmallPosterUrl);
    }

    /**
     * Field initializers run before this body, but every initialized field read here is
     * overwritten. For example, status and type take whatever was written, null included, while
     * unread fields such as roomId keep their defaults.
     */
    protected BaseMovieInfo(Parcel in) {
        this.docID = in.readString();
        this.mediaId = in.readString();
        this.mamNodeID = in.readString();
        this.CMCCID = in.readString();
        this.CMCCNodeID = in.readString();
        this.vipFlag = in.readString();
        this.onePomID = in.readString();
        this.packagePomID = in.readString();
        this.status = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.docDescription = in.readString();
        this.mamSmallPosterUrl = in.readString();
        this.pageUrl = in.readString();
        this.retryFlag = in.readString();
        this.vipProductID = in.readString();
        this.freePlayLength = in.readInt();
        this.mamDuration = in.readLong();
        this.mamAirTime = in.readString();
        this.mamVideoUrl = in.readString();
        this.mamVideoFlashUrl = in.readString();
        this.MAM_VideoUrl_a = in.readString();
        this.cmsChannelName = in.readString();
        this.mamNodeName = in.readString();
        this.colName = in.readString();
        this.mamProducerID = in.readString();
        this.CurrentVideoID = in.readString();
        this.CurrentVideoName = in.readString();
        this.ChannelGroupName = in.readString();
        // The cast matches what writeToParcel wrote at this position, a Float or null.
        this.rating = (Float) in.readValue(Float.class.getClassLoader());
        this.MAM_SmallPosterUrl = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel returns a
     * BaseMovieInfo, even when the object that was written was a subclass.
     */
    public static final Creator<BaseMovieInfo> CREATOR = new Creator<BaseMovieInfo>() {
        @Override
        public BaseMovieInfo createFromParcel(Parcel source) {
            return new BaseMovieInfo(source);
        }

        @Override
        public BaseMovieInfo[] newArray(int size) {
            return new BaseMovieInfo[size];
        }
    };

    @Override
    public String toString() {
        // Lists the parceled fields except MAM_SmallPosterUrl, and none of the unparceled ones
        // such as roomId or rate.
        return "BaseMovieInfo{" +
                "docID='" + docID + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", mamNodeID='" + mamNodeID + '\'' +
                ", CMCCID='" + CMCCID + '\'' +
                ", CMCCNodeID='" + CMCCNodeID + '\'' +
                ", vipFlag='" + vipFlag + '\'' +
                ", onePomID='" + onePomID + '\'' +
                ", packagePomID='" + packagePomID + '\'' +
                ", status='" + status + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", docDescription='" + docDescription + '\'' +
                ", mamSmallPosterUrl='" + mamSmallPosterUrl + '\'' +
                ", pageUrl='" + pageUrl + '\'' +
                ", retryFlag='" + retryFlag + '\'' +
                ", vipProductID='" + vipProductID + '\'' +
                ", freePlayLength=" + freePlayLength +
                ", mamDuration=" + mamDuration +
                ", mamAirTime='" + mamAirTime + '\'' +
                ", mamVideoUrl='" + mamVideoUrl + '\'' +
                ", mamVideoFlashUrl='" + mamVideoFlashUrl + '\'' +
                ", MAM_VideoUrl_a='" + MAM_VideoUrl_a + '\'' +
                ", cmsChannelName='" + cmsChannelName + '\'' +
                ", mamNodeName='" + mamNodeName + '\'' +
                ", colName='" + colName + '\'' +
                ", mamProducerID='" + mamProducerID + '\'' +
                ", CurrentVideoID='" + CurrentVideoID + '\'' +
                ", CurrentVideoName='" + CurrentVideoName + '\'' +
                ", ChannelGroupName='" + ChannelGroupName + '\'' +
                ", rating=" + rating +
                '}';
    }
}
