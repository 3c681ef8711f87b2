/*
 * Plain stand-in for the WeChat SDK's request base type.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
