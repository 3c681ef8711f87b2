package com.galdeza.movie.ui.widget.vitamio;

import com.galdeza.movie.model.epg.BaseMovieInfo;

/**
 * One video for the vitamio player: its detail, its title, the address it plays (the standard
 * definition, which CNMediaControl names "标清") and whether it is live.
 */
public class VideoObejct {
    public enum VideoType {
        LIVE, VOD, LOCAL
    }

    private BaseMovieInfo info;
    private String title;
    private String url;
    private VideoType videoType;

    public VideoObejct(BaseMovieInfo info) {
        this.info = info;
        this.title = info.getTitle();
        this.url = info.getMamVideoUrl();
        this.videoType = "live".equals(info.getType()) ? VideoType.LIVE : VideoType.VOD;
    }

    public BaseMovieInfo getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public VideoType getVideoType() {
        return videoType;
    }
}
