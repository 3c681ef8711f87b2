/*
 * A flat record of 47 string fields, each with a plain getter and setter, that implements
 * Android's Parcelable so an entity can be handed between components. Values arrive either through
 * the setters after the no-arg constructor, or from a Parcel via CREATOR, which calls the
 * protected Parcel constructor. writeToParcel and that constructor form a matched pair: they write
 * and read the same fields in the same fixed order, so a change to one list must be made to the
 * other. No field is typed, validated or derived; the class only stores and moves text.
 */
package com.galdeza.movie.model.epg;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseMovieEntity implements Parcelable {

    /**
     * Field declaration order matches the order used in writeToParcel and the Parcel constructor;
     * the compiler does not enforce this, so a new field's slot must be kept the same in all three
     * places.
     */
    private String CMCCID;
    private String CMCCNodeID;
    private String CMSChannelName;
    private String CMSColumnName;
    private String appCopyright;
    private String colName;
    private String docDescription;
    private String docID;
    private String docSubTitle;
    /**
     * Held as text like every other field; any numeric meaning, such as a length, must be parsed
     * by the caller, and no setter checks its format.
     */
    private String freePlayLength;
    private String mamActors;
    private String mamAirTime;
    private String mamArea;
    private String mamBigPostUrl;
    private String mamContentType;
    private String mamCpName;
    private String mamCreatDate;
    private String mamDirector;
    private String mamDuration;
    private String mamNodeID;
    private String mamNodeName;
    private String mamPosterUrl;
    private String mamPrgType;
    private String mamProducerID;
    private String mamSmallPosterUrl;
    private String mamTVColumMarkID;
    private String mamTVDate;
    private String mamVideoEditor;
    /**
     * Eight video URL fields sit together here, four with Flash in the name and four without; each
     * is stored and parcelled on its own, and nothing in this class picks between them or falls
     * back when one is null.
     */
    private String mamVideoFlashHUrl;
    private String mamVideoFlashLUrl;
    private String mamVideoFlashUHUrl;
    private String mamVideoFlashUrl;
    private String mamVideoHUrl;
    private String mamVideoLUrl;
    private String mamVideoUHUrl;
    private String mamVideoUrl;
    private String mediaId;
    private String onePomID;
    private String packagePomID;
    private String pageUrl;
    /**
     * Dates are kept as text in whatever format the source supplied; no parsing or time zone
     * handling happens here.
     */
    private String publishDate;
    /**
     * Status, type and vipFlag are free-form strings; nothing in this class compares them with
     * known values.
     */
    private String status;
    private String title;
    private String type;
    /**
     * Kept as a raw String; no accessor converts it to a boolean, so callers decide which values
     * count as set.
     */
    private String vipFlag;
    private String vipProductID;
    /**
     * Last field, and last in both the parcel write and read sequences.
     */
    private String weight;

    /**
     * Setters assign without any check, so null and empty strings are stored as given and later
     * written to the parcel unchanged.
     */
    public void setCMCCID(String CMCCID) {
        this.CMCCID = CMCCID;
    }

    public void setCMCCNodeID(String CMCCNodeID) {
        this.CMCCNodeID = CMCCNodeID;
    }

    public void setCMSChannelName(String CMSChannelName) {
        this.CMSChannelName = CMSChannelName;
    }

    public void setCMSColumnName(String CMSColumnName) {
        this.CMSColumnName = CMSColumnName;
    }

    public void setAppCopyright(String appCopyright) {
        this.appCopyright = appCopyright;
    }

    public void setColName(String colName) {
        this.colName = colName;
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

    public void setFreePlayLength(String freePlayLength) {
        this.freePlayLength = freePlayLength;
    }

    public void setMamActors(String mamActors) {
        this.mamActors = mamActors;
    }

    public void setMamAirTime(String mamAirTime) {
        this.mamAirTime = mamAirTime;
    }

    public void setMamArea(String mamArea) {
        this.mamArea = mamArea;
    }

    public void setMamBigPostUrl(String mamBigPostUrl) {
        this.mamBigPostUrl = mamBigPostUrl;
    }

    public void setMamContentType(String mamContentType) {
        this.mamContentType = mamContentType;
    }

    public void setMamCpName(String mamCpName) {
        this.mamCpName = mamCpName;
    }

    public void setMamCreatDate(String mamCreatDate) {
        this.mamCreatDate = mamCreatDate;
    }

    public void setMamDirector(String mamDirector) {
        this.mamDirector = mamDirector;
    }

    public void setMamDuration(String mamDuration) {
        this.mamDuration = mamDuration;
    }

    public void setMamNodeID(String mamNodeID) {
        this.mamNodeID = mamNodeID;
    }

    public void setMamNodeName(String mamNodeName) {
        this.mamNodeName = mamNodeName;
    }

    public void setMamPosterUrl(String mamPosterUrl) {
        this.mamPosterUrl = mamPosterUrl;
    }

    public void setMamPrgType(String mamPrgType) {
        this.mamPrgType = mamPrgType;
    }

    public void setMamProducerID(String mamProducerID) {
        this.mamProducerID = mamProducerID;
    }

    public void setMamSmallPosterUrl(String mamSmallPosterUrl) {
        this.mamSmallPosterUrl = mamSmallPosterUrl;
    }

    public void setMamTVColumMarkID(String mamTVColumMarkID) {
        this.mamTVColumMarkID = mamTVColumMarkID;
    }

    public void setMamTVDate(String mamTVDate) {
        this.mamTVDate = mamTVDate;
    }

    public void setMamVideoEditor(String mamVideoEditor) {
        this.mamVideoEditor = mamVideoEditor;
    }

    public void setMamVideoFlashHUrl(String mamVideoFlashHUrl) {
        this.mamVideoFlashHUrl = mamVideoFlashHUrl;
    }

    public void setMamVideoFlashLUrl(String mamVideoFlashLUrl) {
        this.mamVideoFlashLUrl = mamVideoFlashLUrl;
    }

    public void setMamVideoFlashUHUrl(String mamVideoFlashUHUrl) {
        this.mamVideoFlashUHUrl = mamVideoFlashUHUrl;
    }

    public void setMamVideoFlashUrl(String mamVideoFlashUrl) {
        this.mamVideoFlashUrl = mamVideoFlashUrl;
    }

    public void setMamVideoHUrl(String mamVideoHUrl) {
        this.mamVideoHUrl = mamVideoHUrl;
    }

    public void setMamVideoLUrl(String mamVideoLUrl) {
        this.mamVideoLUrl = mamVideoLUrl;
    }

    public void setMamVideoUHUrl(String mamVideoUHUrl) {
        this.mamVideoUHUrl = mamVideoUHUrl;
    }

    public void setMamVideoUrl(String mamVideoUrl) {
        this.mamVideoUrl = mamVideoUrl;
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

    public void setVipProductID(String vipProductID) {
        this.vipProductID = vipProductID;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Getters return the stored reference directly, which is null when neither a setter nor a
     * parcel supplied the value.
     */
    public String getCMCCID() {
        return CMCCID;
    }

    public String getCMCCNodeID() {
        return CMCCNodeID;
    }

    public String getCMSChannelName() {
        return CMSChannelName;
    }

    public String getCMSColumnName() {
        return CMSColumnName;
    }

    public String getAppCopyright() {
        return appCopyright;
    }

    public String getColName() {
        return colName;
    }

    public String getDocDescription() {
        return docDescription;
    }

    public String getDocID() {
        return docID;
    }

    public String getDocSubTitle() {
        return docSubTitle;
    }

    public String getFreePlayLength() {
        return freePlayLength;
    }

    public String getMamActors() {
        return mamActors;
    }

    public String getMamAirTime() {
        return mamAirTime;
    }

    public String getMamArea() {
        return mamArea;
    }

    public String getMamBigPostUrl() {
        return mamBigPostUrl;
    }

    public String getMamContentType() {
        return mamContentType;
    }

    public String getMamCpName() {
        return mamCpName;
    }

    public String getMamCreatDate() {
        return mamCreatDate;
    }

    public String getMamDirector() {
        return mamDirector;
    }

    public String getMamDuration() {
        return mamDuration;
    }

    public String getMamNodeID() {
        return mamNodeID;
    }

    public String getMamNodeName() {
        return mamNodeName;
    }

    public String getMamPosterUrl() {
        return mamPosterUrl;
    }

    public String getMamPrgType() {
        return mamPrgType;
    }

    public String getMamProducerID() {
        return mamProducerID;
    }

    public String getMamSmallPosterUrl() {
        return mamSmallPosterUrl;
    }

    public String getMamTVColumMarkID() {
        return mamTVColumMarkID;
    }

    public String getMamTVDate() {
        return mamTVDate;
    }

    public String getMamVideoEditor() {
        return mamVideoEditor;
    }

    public String getMamVideoFlashHUrl() {
        return mamVideoFlashHUrl;
    }

    public String getMamVideoFlashLUrl() {
        return mamVideoFlashLUrl;
    }

    public String getMamVideoFlashUHUrl() {
        return mamVideoFlashUHUrl;
    }

    public String getMamVideoFlashUrl() {
        return mamVideoFlashUrl;
    }

    public String getMamVideoHUrl() {
        return mamVideoHUrl;
    }

    public String getMamVideoLUrl() {
        return mamVideoLUrl;
    }

    public String getMamVideoUHUrl() {
        return mamVideoUHUrl;
    }

    public String getMamVideoUrl() {
        return mamVideoUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getOnePomID() {
        return onePomID;
    }

    public String getPackagePomID() {
        return packagePomID;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public String getVipProductID() {
        return vipProductID;
    }

    /**
     * Returns text; ordering by weight requires the caller to parse it and to handle a null or
     * non-numeric value.
     */
    public String getWeight() {
        return weight;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are involved, which is
     * what this Parcelable bitmask would otherwise flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 47 fields as strings in declaration order and ignores flags. Position is the only
     * key between this method and the Parcel constructor: mediaId is the 37th write and must stay
     * the 37th read. Swapping two writes without swapping the matching reads, say title and type,
     * would silently put each value into the other field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString gives null back for it, so unset fields
        // round-trip as null rather than failing.
        dest.writeString(this.CMCCID);
        dest.writeString(this.CMCCNodeID);
        dest.writeString(this.CMSChannelName);
        dest.writeString(this.CMSColumnName);
        dest.writeString(this.appCopyright);
        dest.writeString(this.colName);
        dest.writeString(this.docDescription);
        dest.writeString(this.docID);
        dest.writeString(this.docSubTitle);
        dest.writeString(this.freePlayLength);
        dest.writeString(this.mamActors);
        dest.writeString(this.mamAirTime);
        dest.writeString(this.mamArea);
        dest.writeString(this.mamBigPostUrl);
        dest.writeString(this.mamContentType);
        dest.writeString(this.mamCpName);
        dest.writeString(this.mamCreatDate);
        dest.writeString(this.mamDirector);
        dest.writeString(this.mamDuration);
        dest.writeString(this.mamNodeID);
        dest.writeString(this.mamNodeName);
        dest.writeString(this.mamPosterUrl);
        dest.writeString(this.mamPrgType);
        dest.writeString(this.mamProducerID);
        dest.writeString(this.mamSmallPosterUrl);
        dest.writeString(this.mamTVColumMarkID);
        dest.writeString(this.mamTVDate);
        dest.writeString(this.mamVideoEditor);
        dest.writeString(this.mamVideoFlashHUrl);
        dest.writeString(this.mamVideoFlashLUrl);
        dest.writeString(this.mamVideoFlashUHUrl);
        dest.writeString(this.mamVideoFlashUrl);
        dest.writeString(this.mamVideoHUrl);
        dest.writeString(this.mamVideoLUrl);
        dest.writeString(this.mamVideoUHUrl);
        dest.writeString(this.mamVideoUrl);
        dest.writeString(this.mediaId);
        dest.writeString(this.onePomID);
        dest.writeString(this.packagePomID);
        dest.writeString(this.pageUrl);
        dest.writeString(this.publishDate);
        dest.writeString(this.status);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.vipFlag);
        dest.writeString(this.vipProductID);
        // A new field needs a write appended here and a read at the same position in the Parcel
        // constructor; a subclass with its own data should call this method first and write its
        // extras after.
        dest.writeString(this.weight);
    }

    /**
     * Leaves all 47 fields null; callers fill them through the setters.
     */
    public BaseMovieEntity() {
    }

    /**
     * Rebuilds an entity by reading the 47 strings in the exact order writeToParcel wrote them. It
     * is protected so a subclass's Parcel constructor can call super(in) first, consuming these
     * values before reading its own, which only works if that subclass also wrote through
     * super.writeToParcel first.
     */
    protected BaseMovieEntity(Parcel in) {
        // This first read pairs with the first write of CMCCID; both lists start and end with the
        // same fields.
        this.CMCCID = in.readString();
        this.CMCCNodeID = in.readString();
        this.CMSChannelName = in.readString();
        this.CMSColumnName = in.readString();
        this.appCopyright = in.readString();
        this.colName = in.readString();
        this.docDescription = in.readString();
        this.docID = in.readString();
        this.docSubTitle = in.readString();
        this.freePlayLength = in.readString();
        this.mamActors = in.readString();
        this.mamAirTime = in.readString();
        this.mamArea = in.readString();
        this.mamBigPostUrl = in.readString();
        this.mamContentType = in.readString();
        this.mamCpName = in.readString();
        this.mamCreatDate = in.readString();
        this.mamDirector = in.readString();
        this.mamDuration = in.readString();
        this.mamNodeID = in.readString();
        this.mamNodeName = in.readString();
        this.mamPosterUrl = in.readString();
        this.mamPrgType = in.readString();
        this.mamProducerID = in.readString();
        this.mamSmallPosterUrl = in.readString();
        this.mamTVColumMarkID = in.readString();
        this.mamTVDate = in.readString();
        this.mamVideoEditor = in.readString();
        this.mamVideoFlashHUrl = in.readString();
        this.mamVideoFlashLUrl = in.readString();
        this.mamVideoFlashUHUrl = in.readString();
        this.mamVideoFlashUrl = in.readString();
        this.mamVideoHUrl = in.readString();
        this.mamVideoLUrl = in.readString();
        this.mamVideoUHUrl = in.readString();
        this.mamVideoUrl = in.readString();
        this.mediaId = in.readString();
        this.onePomID = in.readString();
        this.packagePomID = in.readString();
        this.pageUrl = in.readString();
        this.publishDate = in.readString();
        this.status = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.vipFlag = in.readString();
        this.vipProductID = in.readString();
        // Reading stops after weight, so any extra data a subclass appended stays in the parcel
        // for that subclass to read next.
        this.weight = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling; it always
     * builds a plain BaseMovieEntity, so a subclass needs its own CREATOR to come back as the
     * subclass type.
     */
    public static final Parcelable.Creator<BaseMovieEntity> CREATOR = new Parcelable.Creator<BaseMovieEntity>() {
        @Override
        public BaseMovieEntity createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes exactly 47 strings from the
            // current position of source.
            return new BaseMovieEntity(source);
        }

        @Override
        public BaseMovieEntity[] newArray(int size) {
            // Returns an array of the requested size filled with nulls; size 0 yields an empty
            // array and a negative size throws NegativeArraySizeException.
            return new BaseMovieEntity[size];
        }
    };
}
