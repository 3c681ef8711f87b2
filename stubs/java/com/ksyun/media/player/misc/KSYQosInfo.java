/* Stand-in for the KSYun player SDK (vendor video player with native code): stream quality info, which the library only passes on. */
package com.ksyun.media.player.misc;

public class KSYQosInfo {
}
