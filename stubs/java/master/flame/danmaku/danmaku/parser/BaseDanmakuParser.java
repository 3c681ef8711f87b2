/*
 * Plain stand-in for DanmakuFlameMaster's BaseDanmakuParser (no served artifact; there is no
 * barrage renderer of this library to hand the result to): holds a data source and parses it.
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {
    protected IDataSource<?> mDataSource;

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    protected abstract Danmakus parse();
}
