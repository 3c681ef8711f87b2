/*
 * Integer codes for chat connection states: idle values and connecting values.
 */
package com.galdeza.libs.util.chat.base;

/**
 * 聊天的连接状态
 */
public interface ChatStatus {

    int isTouristfree = -1;
    int isUserfree = 0;
    int sdkFree = 1;

    int isTouristConnectting = 1001;
    int sdkConnectting = 1002;
    int isUserConnectting = 1003;


}
