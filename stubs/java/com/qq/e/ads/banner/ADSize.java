/*
 * Plain stand-in for Tencent GDT's banner size (an ad service, not rebuilt).
 */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
