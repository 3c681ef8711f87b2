package com.galdeza.movie.bean;

/**
 * 播放记录Bean
 */
public class PlayRecordBean {
}
