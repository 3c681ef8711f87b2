package com.galdeza.movie.model;

public class AdSplashProbeFreq {
    private String duration;
    private String freq;

    public String getDuration() {
        return duration;
    }

    public String getFreq() {
        return freq;
    }

}
