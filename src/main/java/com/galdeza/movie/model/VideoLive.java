/*
 * A serializable holder for one video entry, made of String fields with plain getters and setters
 * and a toString that prints every field. It runs no logic of its own: whatever code fills it sets
 * the fields, and whatever reads it gets the same values back unchanged.
 */
package com.galdeza.movie.model;

import java.io.Serializable;

public class VideoLive implements Serializable{
	
	/**
	 * The fixed serialVersionUID keeps instances written by an earlier build readable after
	 * recompiling, as long as the fields stay compatible. Renaming or retyping a field breaks
	 * reading of data already stored.
	 */
	private static final long serialVersionUID = -7214509638395569306L;

	/**
	 * Every field is a plain String, including weight and publishDate. Nothing here parses, trims
	 * or validates a value, so converting to numbers or dates is left to callers. Any field may
	 * also be null.
	 */
	private String mediaId;
	
	private String MAM_VideoUrl_i;
	
	private String weight;
	
	private String MAM_VideoHUrl_i;
	
	private String MAM_PosterUrl;
	
	private String pageUrl;
	
	private String MAM_VideoLUrl_a;
	
	private String type;
	
	private String MAM_BigPostUrl;
	
	private String docBodyContent;
	
	private String title;
	
	private String docSubTitle;
	
	private String CMCCID;
	
	private String MAM_VideoLUrl_i;
	
	private String docID;
	
	private String MAM_SmallPosterUrl;
	
	private String docDescription;
	
	private String MAM_VideoHUrl_a;
	
	private String MAM_VideoUrl_a;
	
	private String publishDate;

	public String getMediaId() {
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public String getMAM_VideoUrl_i() {
		return MAM_VideoUrl_i;
	}

	public void setMAM_VideoUrl_i(String mAM_VideoUrl_i) {
		// The parameter name differs from the field only in the case of its first letter, so this
		// assignment reaches the field without `this.`. The other MAM_ setters and setCMCCID
		// follow the same pattern.
		MAM_VideoUrl_i = mAM_VideoUrl_i;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getMAM_VideoHUrl_i() {
		return MAM_VideoHUrl_i;
	}

	public void setMAM_VideoHUrl_i(String mAM_VideoHUrl_i) {
		MAM_VideoHUrl_i = mAM_VideoHUrl_i;
	}

	public String getMAM_PosterUrl() {
		return MAM_PosterUrl;
	}

	public void setMAM_PosterUrl(String mAM_PosterUrl) {
		MAM_PosterUrl = mAM_PosterUrl;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getMAM_VideoLUrl_a() {
		return MAM_VideoLUrl_a;
	}

	public void setMAM_VideoLUrl_a(String mAM_VideoLUrl_a) {
		MAM_VideoLUrl_a = mAM_VideoLUrl_a;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMAM_BigPostUrl() {
		return MAM_BigPostUrl;
	}

	public void setMAM_BigPostUrl(String mAM_BigPostUrl) {
		MAM_BigPostUrl = mAM_BigPostUrl;
	}

	public String getDocBodyContent() {
		return docBodyContent;
	}

	public void setDocBodyContent(String docBodyContent) {
		this.docBodyContent = docBodyContent;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDocSubTitle() {
		return docSubTitle;
	}

	public void setDocSubTitle(String docSubTitle) {
		this.docSubTitle = docSubTitle;
	}

	public String getCMCCID() {
		return CMCCID;
	}

	public void setCMCCID(String cMCCID) {
		// Because the names differ only in case, renaming the parameter to match the field exactly
		// would turn this into a self-assignment that never sets the field.
		CMCCID = cMCCID;
	}

	public String getMAM_VideoLUrl_i() {
		return MAM_VideoLUrl_i;
	}

	public void setMAM_VideoLUrl_i(String mAM_VideoLUrl_i) {
		MAM_VideoLUrl_i = mAM_VideoLUrl_i;
	}

	public String getDocID() {
		return docID;
	}

	public void setDocID(String docID) {
		this.docID = docID;
	}

	public String getMAM_SmallPosterUrl() {
		return MAM_SmallPosterUrl;
	}

	public void setMAM_SmallPosterUrl(String mAM_SmallPosterUrl) {
		MAM_SmallPosterUrl = mAM_SmallPosterUrl;
	}

	public String getDocDescription() {
		return docDescription;
	}

	public void setDocDescription(String docDescription) {
		this.docDescription = docDescription;
	}

	public String getMAM_VideoHUrl_a() {
		return MAM_VideoHUrl_a;
	}

	public void setMAM_VideoHUrl_a(String mAM_VideoHUrl_a) {
		MAM_VideoHUrl_a = mAM_VideoHUrl_a;
	}

	public String getMAM_VideoUrl_a() {
		return MAM_VideoUrl_a;
	}

	public void setMAM_VideoUrl_a(String mAM_VideoUrl_a) {
		MAM_VideoUrl_a = mAM_VideoUrl_a;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	@Override
	public String toString() {
		// Every field is concatenated in declaration order, and a null field prints as "null".
		// Long values such as docBodyContent appear in full.
		return "VideoLive [mediaId=" + mediaId + ", MAM_VideoUrl_i="
				+ MAM_VideoUrl_i + ", weight=" + weight + ", MAM_VideoHUrl_i="
				+ MAM_VideoHUrl_i + ", MAM_PosterUrl=" + MAM_PosterUrl
				+ ", pageUrl=" + pageUrl + ", MAM_VideoLUrl_a="
				+ MAM_VideoLUrl_a + ", type=" + type + ", MAM_BigPostUrl="
				+ MAM_BigPostUrl + ", docBodyContent=" + docBodyContent
				+ ", title=" + title + ", docSubTitle=" + docSubTitle
				+ ", CMCCID=" + CMCCID + ", MAM_VideoLUrl_i=" + MAM_VideoLUrl_i
				+ ", docID=" + docID + ", MAM_SmallPosterUrl="
				+ MAM_SmallPosterUrl + ", docDescription=" + docDescription
				+ ", MAM_VideoHUrl_a=" + MAM_VideoHUrl_a + ", MAM_VideoUrl_a="
				+ MAM_VideoUrl_a + ", publishDate=" + publishDate + "]";
	}
	
}
