package com.galdeza.movie.model.Event;

/**
 * 打开礼物详情页面
 */
public class EventOpenGiftFragment {
}
