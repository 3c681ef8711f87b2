/*
 * Holds one banner entry as plain fields with getters and setters. It implements Parcelable so an
 * instance can be passed through a Parcel, for example inside an Intent or Bundle. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, because a Parcel
 * carries no field names. CREATOR is the hook Android uses to rebuild instances from that stream.
 */
package com.galdeza.movie.model.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerItem  implements Parcelable{

    /**
     * airTime and score are ints. Every other field is a string that may stay null, which
     * writeString and readString carry through a Parcel as null.
     */
    private int    airTime;
    private String duration;
    private String loadType;
    private int    score;
    private String angleIcon;
    private String dataId;
    private String description;
    private String loadURL;
    private String shareURL;
    private String pic;
    private String title;
    private String roomId;

    public void setAirTime(int airTime) {
        this.airTime = airTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setAngleIcon(String angleIcon) {
        this.angleIcon = angleIcon;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public int getAirTime() {
        return airTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getLoadType() {
        return loadType;
    }

    public int getScore() {
        return score;
    }

    public String getAngleIcon() {
        return angleIcon;
    }

    public String getDataId() {
        return dataId;
    }

    public String getDescription() {
        return description;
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

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Android looks up this public static field by name when unparceling. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<BannerItem> CREATOR = new Creator<BannerItem>() {
        public BannerItem createFromParcel(Parcel in) {
            return new BannerItem(in);
        }

        public BannerItem[] newArray(int size) {
            return new BannerItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes two ints and ten strings in declaration order, and the constructor below must
        // read them back in this exact sequence. A new field has to be added at the same position
        // in both places, or every later field is read shifted.
        parcel.writeInt(airTime);
        parcel.writeString(duration);
        parcel.writeString(loadType);
        parcel.writeInt(score);
        parcel.writeString(angleIcon);
        parcel.writeString(dataId);
        parcel.writeString(description);
        parcel.writeString(loadURL);
        parcel.writeString(shareURL);
        parcel.writeString(pic);
        parcel.writeString(title);
        parcel.writeString(roomId);
    }

    protected BannerItem(Parcel in) {
        // Mirrors writeToParcel step by step. For example, the fourth value read is the int score,
        // which matches the fourth value written.
        airTime = in.readInt();
        duration = in.readString();
        loadType = in.readString();
        score = in.readInt();
        angleIcon = in.readString();
        dataId = in.readString();
        description = in.readString();
        loadURL = in.readString();
        shareURL = in.readString();
        pic = in.readString();
        title = in.readString();
        roomId = in.readString();
    }

    @Override public String toString() {
        // Lists every field for logging. String fields are quoted, so a null value prints as
        // 'null' and an empty one as ''.
        return "BannerItem{" +
                "airTime=" + airTime +
                ", duration='" + duration + '\'' +
                ", loadType='" + loadType + '\'' +
                ", score=" + score +
                ", angleIcon='" + angleIcon + '\'' +
                ", dataId='" + dataId + '\'' +
                ", description='" + description + '\'' +
                ", loadURL='" + loadURL + '\'' +
                ", shareURL='" + shareURL + '\'' +
                ", pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                ", roomId='" + roomId + '\'' +
                '}';
    }
}
