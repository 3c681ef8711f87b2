/*
 * Plain stand-in for Tencent GDT's native ad size.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
