package com.galdeza.movie.model;

/**
 * app播放记录接口返回数据
 */

public class PlayRecordBean {
}
