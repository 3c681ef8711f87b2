package com.galdeza.movie.model.Event;

/**
 * 列表回到最上面
 */
public class EventToListTop extends EventItem{
}
