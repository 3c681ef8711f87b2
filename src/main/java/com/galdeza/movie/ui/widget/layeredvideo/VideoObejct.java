/*
 * Carries what the player needs for one video: title, URL, type, detail data, rate and last play
 * time. The detail constructor derives the URL from the quality URLs; the others take values
 * directly.
 */
package com.galdeza.movie.ui.widget.layeredvideo;

import com.galdeza.movie.model.MovieDetailBean;
import com.orhanobut.logger.Logger;

public class VideoObejct {
	private String title;

	private String url;

	private VideoObejct.VideoType videoType;

	/**
	 * 该视频信息
	 */
	private MovieDetailBean info = null;
	private String rate;

	private String lastTime;

	/**
	 * 清晰度地址获取
	 */
	public VideoObejct(MovieDetailBean info) {
		// A URL is set only when all four quality URLs are non-null, taking the first non-empty
		// one in the order SD, HD, ultra clear, smooth; otherwise url stays null and
		// RendererBuilderFactory returns no builder.
		if(info.getRet().getSDURL() != null && info.getRet().getHDURL() != null && info.getRet().getUltraClearURL() != null && info.getRet().getSmoothURL() != null){
			if (!info.getRet().getSDURL().equals("")) {
				Logger.e("标清");
				this.url = info.getRet().getSDURL();

			} else if (info.getRet().getSDURL().equals("") && !info.getRet().getHDURL().equals("")) {
				Logger.e("高清");
				this.url = info.getRet().getHDURL();

			} else if (info.getRet().getSDURL().equals("") && info.getRet().getHDURL().equals("") && !info.getRet().getUltraClearURL().equals("")) {
				Logger.e("超清");
				this.url = info.getRet().getUltraClearURL();

			} else if (info.getRet().getSDURL().equals("") && info.getRet().getHDURL().equals("")
					&& info.getRet().getUltraClearURL().equals("") && !info.getRet().getSmoothURL().equals("")) {
				Logger.e("流畅");
				this.url = info.getRet().getSmoothURL();
			}
		}
		// Title and last play time are copied only when present; otherwise they stay null.
		if(info.getRet().getTitle() != null){
			this.title = info.getRet().getTitle();
		}
		this.info = info;
		if(info.getRet().getLastPlayTime() != null){
			this.lastTime = info.getRet().getLastPlayTime();
		}
	}

	public VideoObejct() {
	}

	public VideoObejct(String url) {
		this.url = url;
	}

	public enum VideoType {
		video, activityLive, tvLive
	}

	public VideoObejct(String title,String url,VideoType vtype){
		this.title=title;
		this.url=url;
		this.videoType=vtype;
		// info gets an empty bean so getInfo is non-null for videos built from a title and URL.
		info = new MovieDetailBean();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public VideoType getVideoType() {
		return videoType;
	}

	public void setVideoType(VideoType videoType) {
		this.videoType = videoType;
	}

	public MovieDetailBean getInfo() {
		return info;
	}

	public void setInfo(MovieDetailBean info) {
		this.info = info;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
}
