package com.galdeza.movie.model.Event;

/**
 * 隐藏弹幕
 */
public class EventHideDanmuku extends EventItem {
}
