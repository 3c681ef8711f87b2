package com.galdeza.libs.video.barrage.model;

/**
 * One barrage message: who sent it, its text and icon, and whether it is the user's own.
 */
public interface BarrageMessage {
    boolean isSelf();

    String getName();

    String getMessage();

    String getIcon();
}
