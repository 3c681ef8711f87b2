/* Stand-in for the KSYun player SDK (vendor video player with native code): a track's info, which the library only passes on. */
package com.ksyun.media.player.misc;

public interface ITrackInfo {
}
