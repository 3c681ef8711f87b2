/*
 * Plain stand-in for DanmakuFlameMaster's Bilibili XML parser (no served artifact; nothing renders
 * its result): gives an empty set of danmaku.
 */
package master.flame.danmaku.danmaku.parser.android;

import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class BiliDanmukuParser extends BaseDanmakuParser {
    @Override
    protected Danmakus parse() {
        return new Danmakus();
    }
}
