package com.galdeza.libs.video.controller;

import com.galdeza.libs.video.controller.model.ControllerData;

/**
 * 视频播放控制器
 */
public interface Controller<T extends ControllerData> {

    /**
     * 竖屏状态界面
     */
    int getPortraitLayoutResource();

    /**
     * 横屏状态界面
     */
    int getHorizontalLayoutResource();

    /**
     * 传入显示数据
     */
    void setData(T data);

}
