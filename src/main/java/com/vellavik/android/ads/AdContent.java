package com.vellavik.android.ads;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One ad of the server's reply. The view type says how it shows (ADControl.VIEW_*), the click
 * type what a click does (ADControl.EVENT_*). An old-format ad has no title, only content (the
 * image URL) and a click URL.
 */
public class AdContent {

	private String adTitle;
	private String adViewType;
	private String adViewData1;
	private String adViewUrl2;
	private byte[] adViewData2;
	private String adViewParam1;
	private String adClickType;
	private String adClickUrl1;
	private String adClickUrl2;
	private byte[] adClickUrl2Data;
	private String adClickUrl3;
	private String adClickSlogan;
	private String content;
	private String m_strClickUrl;
	private ArrayList<String> viewNotificationAddr;
	private ArrayList<String> clickNotificationAddr;

	public AdContent(JSONObject ad) {
		adTitle = ADTool.getValueFromJsonObject(ad, "title");
		adViewType = ADTool.getValueFromJsonObject(ad, "viewtype");
		adViewData1 = ADTool.getValueFromJsonObject(ad, "viewurl1");
		adViewUrl2 = ADTool.getValueFromJsonObject(ad, "viewurl2");
		adViewParam1 = ADTool.getValueFromJsonObject(ad, "viewparam1");
		adClickType = ADTool.getValueFromJsonObject(ad, "clicktype");
		adClickUrl1 = ADTool.getValueFromJsonObject(ad, "clickurl1");
		adClickUrl2 = ADTool.getValueFromJsonObject(ad, "clickurl2");
		adClickUrl3 = ADTool.getValueFromJsonObject(ad, "clickurl3");
		adClickSlogan = ADTool.getValueFromJsonObject(ad, "clickslogan");
		content = ADTool.getValueFromJsonObject(ad, "content");
		m_strClickUrl = ADTool.getValueFromJsonObject(ad, "clickurl");
		viewNotificationAddr = list(ad.optJSONArray("viewnotify"));
		clickNotificationAddr = list(ad.optJSONArray("clicknotify"));
	}

	private static ArrayList<String> list(JSONArray array) {
		ArrayList<String> urls = new ArrayList<String>();
		for (int i = 0; array != null && i < array.length(); i++) {
			urls.add(array.optString(i));
		}
		return urls;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public String getAdViewType() {
		return adViewType;
	}

	public void setAdViewType(String adViewType) {
		this.adViewType = adViewType;
	}

	/** The banner's image URL. */
	public String getAdViewUrl1() {
		return adViewData1;
	}

	public void setAdViewData1(String adViewData1) {
		this.adViewData1 = adViewData1;
	}

	/** The logo's image URL; ADManager fetches its bytes into adViewData2. */
	String getAdViewUrl2() {
		return adViewUrl2;
	}

	public byte[] getAdViewData2() {
		return adViewData2;
	}

	void setAdViewData2(byte[] adViewData2) {
		this.adViewData2 = adViewData2;
	}

	public String getAdViewParam1() {
		return adViewParam1;
	}

	public String getAdClickType() {
		return adClickType;
	}

	public void setAdClickType(String adClickType) {
		this.adClickType = adClickType;
	}

	public String getAdClickUrl1() {
		return adClickUrl1;
	}

	public void setAdClickUrl1(String adClickUrl1) {
		this.adClickUrl1 = adClickUrl1;
	}

	/** The big picture's image URL; ADManager fetches its bytes into adClickUrl2Data. */
	String getAdClickUrl2() {
		return adClickUrl2;
	}

	public byte[] getAdClickUrl2Data() {
		return adClickUrl2Data;
	}

	void setAdClickUrl2Data(byte[] adClickUrl2Data) {
		this.adClickUrl2Data = adClickUrl2Data;
	}

	public String getAdClickUrl3() {
		return adClickUrl3;
	}

	public String getAdClickSlogan() {
		return adClickSlogan;
	}

	public String getContent() {
		return content;
	}

	public String getM_strClickUrl() {
		return m_strClickUrl;
	}

	public ArrayList<String> getViewNotificationAddr() {
		return viewNotificationAddr;
	}

	public ArrayList<String> getClickNotificationAddr() {
		return clickNotificationAddr;
	}
}
