package com.galdeza.movie.ui.homePage.event;

/**
 * 分类刷新完成事件
 */
public class TabRefreshCompletedEvent {
}
