/*
 * Plain stand-in for DanmakuFlameMaster's loader interface (no served artifact; the app has no
 * barrage renderer of this library): only what CNControllerUtil.createParser names.
 */
package master.flame.danmaku.danmaku.loader;

import master.flame.danmaku.danmaku.parser.IDataSource;

import java.io.InputStream;

public interface ILoader {
    void load(InputStream stream) throws IllegalDataException;

    IDataSource<?> getDataSource();
}
