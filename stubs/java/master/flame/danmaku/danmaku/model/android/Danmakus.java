/*
 * Plain stand-in for DanmakuFlameMaster's Danmakus (no served artifact): a set of danmaku, empty
 * here.
 */
package master.flame.danmaku.danmaku.model.android;

public class Danmakus {
}
