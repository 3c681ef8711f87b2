package com.galdeza.movie.model.Event;

/**
 * 分享直播
 */
public class EventShareLive extends EventItem {
}
