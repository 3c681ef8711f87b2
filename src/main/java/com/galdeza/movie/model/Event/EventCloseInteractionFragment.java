package com.galdeza.movie.model.Event;

/**
 * 关闭互动版fragment事件
 */
public class EventCloseInteractionFragment {
}
