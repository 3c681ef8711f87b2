/*
 * Plain stand-in for DanmakuFlameMaster's IllegalDataException (no served artifact): thrown by a
 * loader that cannot read its stream.
 */
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {
    public IllegalDataException(Throwable cause) {
        super(cause);
    }
}
