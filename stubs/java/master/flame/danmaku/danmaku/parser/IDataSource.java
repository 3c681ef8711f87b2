/*
 * Plain stand-in for DanmakuFlameMaster's IDataSource (no served artifact): the data a loader read.
 */
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();
}
