/*
 * Plain stand-in for Gridsum's description of a tracked video.
 */
package com.gridsum.videotracker.entity;

public class VideoInfo {
    public String VideoOriginalName;
    public String VideoName;
    public String VideoUrl;
    public String VideoTVChannel;
    public String Cdn;
    public String extendProperty1;
    public String extendProperty2;
    public String extendProperty3;
    public String extendProperty4;
    public String extendProperty5;

    public VideoInfo(String videoId) {
    }

    public void setVideoTag(String tag) {
    }

    public void setVideoWebChannel(String channel) {
    }
}
