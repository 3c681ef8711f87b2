/*
 * Supplies a controller with a title and whether the content is live.
 */
package com.galdeza.libs.video.controller.model;

public interface ControllerData {
    String getControllerTitle();
    boolean isLive();
}
