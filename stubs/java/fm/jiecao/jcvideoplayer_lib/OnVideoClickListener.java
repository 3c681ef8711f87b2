/*
 * Replacement of the app's patched copy of JieCaoVideoPlayer (the served 5.5.4 lacks this type):
 * told when the user taps a player's start button to start it, so the caller can fetch the stream
 * first.
 */
package fm.jiecao.jcvideoplayer_lib;

public interface OnVideoClickListener {
    void onVideoClickToStart();
}
