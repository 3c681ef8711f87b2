package com.galdeza.movie.model.Event;

/**
 * 接收到更新互动信息的请求
 */
public class EventUpdateInteraction extends EventItem {
}
