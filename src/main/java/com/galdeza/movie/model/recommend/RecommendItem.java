/*
 * Holds one recommended entry as plain fields with getters and setters, and makes it Parcelable so
 * it can travel in a Parcel. writeToParcel and the protected Parcel constructor pair up field by
 * field in the same order. CREATOR lets Android rebuild instances from that stream.
 */
package com.galdeza.movie.model.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class RecommendItem  implements Parcelable {

    /**
     * duration is an int here, unlike the string duration of the banner entry. releaseTime is a
     * java.util.Date, and the other fields are strings that may be null.
     */
    private int    duration;
    private String loadType;
    private String angleIcon;
    private String des;
    private Date releaseTime;
    private String dataId;
    private String chatRoomId;
    private String loadURL;
    private String shareURL;
    private String pic;
    private String title;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public void setAngleIcon(String angleIcon) {
        this.angleIcon = angleIcon;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setReleaseTime(Date releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setLoadURL(String loadURL) {
        this.loadURL = loadURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public String getLoadType() {
        return loadType;
    }

    public String getAngleIcon() {
        return angleIcon;
    }

    public String getDes() {
        return des;
    }

    public Date getReleaseTime() {
        return releaseTime;
    }

    public String getDataId() {
        return dataId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getLoadURL() {
        return loadURL;
    }

    public String getShareURL() {
        return shareURL;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    protected RecommendItem(Parcel in) {
        // Reads one int and then nine strings, in the exact order writeToParcel writes them. Any
        // field added to one method must be added to the other at the same position.
        duration = in.readInt();
        loadType = in.readString();
        angleIcon = in.readString();
        des = in.readString();
        dataId = in.readString();
        chatRoomId = in.readString();
        loadURL = in.readString();
        shareURL = in.readString();
        pic = in.readString();
        title = in.readString();
    }

    @Override public String toString() {
        // Includes releaseTime through string concatenation, which prints null when it is unset.
        // The string fields are quoted.
        return "RecommendItem{" +
                "duration=" + duration +
                ", loadType='" + loadType + '\'' +
                ", angleIcon='" + angleIcon + '\'' +
                ", des='" + des + '\'' +
                ", releaseTime=" + releaseTime +
                ", dataId='" + dataId + '\'' +
                ", chatRoomId='" + chatRoomId + '\'' +
                ", loadURL='" + loadURL + '\'' +
                ", shareURL='" + shareURL + '\'' +
                ", pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is the wire format. For example, chatRoomId is the sixth value, after
        // dataId, and the constructor reads it sixth as well.
        parcel.writeInt(duration);
        parcel.writeString(loadType);
        parcel.writeString(angleIcon);
        parcel.writeString(des);
        parcel.writeString(dataId);
        parcel.writeString(chatRoomId);
        parcel.writeString(loadURL);
        parcel.writeString(shareURL);
        parcel.writeString(pic);
        parcel.writeString(title);
    }

    /**
     * Android finds this through its exact public static name. newArray returns an array of nulls,
     * sized for the caller to fill.
     */
    public static final Creator<RecommendItem> CREATOR = new Creator<RecommendItem>() {
        public RecommendItem createFromParcel(Parcel in) {
            return new RecommendItem(in);
        }

        public RecommendItem[] newArray(int size) {
            return new RecommendItem[size];
        }
    };
}
