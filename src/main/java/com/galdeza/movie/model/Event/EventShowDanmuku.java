package com.galdeza.movie.model.Event;

/**
 * 显示弹幕
 */
public class EventShowDanmuku extends EventItem {
}
