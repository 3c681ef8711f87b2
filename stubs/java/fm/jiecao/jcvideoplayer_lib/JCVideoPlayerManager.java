/*
 * Replacement of the app's patched copy of JieCaoVideoPlayer (the served 5.5.4 lacks the members
 * the app calls on its player): keeps the one player that plays at a time.
 */
package fm.jiecao.jcvideoplayer_lib;

public class JCVideoPlayerManager {
    private static JCVideoPlayer currentJcvd;

    public static JCVideoPlayer getCurrentJcvd() {
        return currentJcvd;
    }

    static void setCurrentJcvd(JCVideoPlayer player) {
        currentJcvd = player;
    }
}
