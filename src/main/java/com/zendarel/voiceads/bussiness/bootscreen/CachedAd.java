/*
 * Holds one cached boot-screen ad row, field for field with BootScreenAdCache's columns, mixing
 * remote URLs with local file paths for the image, icon, mark and owner. Fields are protected, so
 * same-package code such as the cache and loader reads them directly; only some have getters. It
 * implements Serializable, so instances can be passed or stored in serialized form.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import java.io.Serializable;

public class CachedAd implements Serializable {

	/**
	 * Database row id. The no-arg constructor leaves it 0, and adToValues never writes it.
	 */
	protected long id;
	protected String adId;
	protected String title;
	protected String subTitle;
	protected String imageUrl;
	protected String imagePath;
	protected String iconUrl;
	protected String iconPath;
	/**
	 * imprUrl and clickUrl hold JSON array text, which the loader parses with new JSONArray.
	 */
	protected String imprUrl;
	protected String clickUrl;
	protected String landingUrl;
	protected String updateTime;
	/**
	 * Flag "2" makes the loader require adMarkPath to exist on disk, and makes the ad data show
	 * that path instead of adMark. adOwnerFlag works the same way for the owner fields.
	 */
	protected String adMarkFlag;
	protected String adMark;
	protected String adMarkPath;
	protected String adOwnerFlag;
	protected String adOwner;
	protected String adOwnerPath;

	/**
	 * Fields stay null until setters run. The loader calls equals on both flags and trim on the
	 * icon and image paths, so those must be set before the ad is cached and validated.
	 */
	public CachedAd() {
	};

	/**
	 * Argument order matches cursorToAd's column order, with adOwnerFlag before adOwner. Swapping
	 * two String arguments still compiles, so order mistakes go unnoticed.
	 */
	public CachedAd(long id, String adId, String title, String subTitle,
			String imageUrl, String imagePath, String iconUrl, String iconPath,
			String imprUrl, String clickUrl, String landingUrl,
			String updateTime, String adMarkFlag, String adMark,
			String adMarkPath, String adOwnerFlag, String adOwner,
			String adOwnerPath) {
		this.id = id;
		this.adId = adId;
		this.title = title;
		this.subTitle = subTitle;
		this.imageUrl = imageUrl;
		this.imagePath = imagePath;
		this.iconUrl = iconUrl;
		this.iconPath = iconPath;
		this.imprUrl = imprUrl;
		this.clickUrl = clickUrl;
		this.landingUrl = landingUrl;
		this.updateTime = updateTime;
		this.adMarkFlag = adMarkFlag;
		this.adMark = adMark;
		this.adMarkPath = adMarkPath;
		this.adOwner = adOwner;
		this.adOwnerFlag = adOwnerFlag;
		this.adOwnerPath = adOwnerPath;
	}

	public String getAdMarkFlag() {
		return adMarkFlag;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAdMarkFlag(String adMarkFlag) {
		this.adMarkFlag = adMarkFlag;
	}

	public String getAdMarkPath() {
		return adMarkPath;
	}

	public void setAdMark(String adMark) {
		this.adMark = adMark;
	}

	public String getAdOwnerPath() {
		return adOwnerPath;
	}

	public void setAdOwnerFlag(String adOwnerFlag) {
		this.adOwnerFlag = adOwnerFlag;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setAdOwner(String adOwner) {
		this.adOwner = adOwner;
	}

	public String getAdOwnerFlag() {
		return adOwnerFlag;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setAdMarkPath(String adMarkPath) {
		this.adMarkPath = adMarkPath;
	}

	public void setAdOwnerPath(String adOwnerPath) {
		this.adOwnerPath = adOwnerPath;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setImprUrl(String imprUrl) {
		this.imprUrl = imprUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public void setLandingUrl(String landingUrl) {
		this.landingUrl = landingUrl;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
