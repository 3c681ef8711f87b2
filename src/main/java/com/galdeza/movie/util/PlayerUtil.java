/*
 * Plays one audio Uri at a time with a MediaPlayer that is recreated on every start and released
 * on stop, completion or destroy. Playback itself begins in the prepared callback, not directly in
 * start.
 */
package com.galdeza.movie.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class PlayerUtil implements IVoiceManager{
    private final String TAG ="PlayerUtil";

    private MediaPlayer mediaPlayer;
    private  String path;
    private Context mContext;
    /**
     * When playback finishes, stop runs, so the player is released and mediaPlayer becomes null.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            stop();
        }
    };

    private MediaPlayer.OnPreparedListener onPreparedListener =new MediaPlayer.OnPreparedListener(){

        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.start();
        }
    };
    public PlayerUtil(Context mContext){
        this.mContext =mContext;
    }



    @Override
    public boolean start(Uri voicePath) {
        try {
            // Releases any player still held, so a new start replaces the sound that is playing.
            stop();
            mediaPlayer =new MediaPlayer();
            // 设置播放音频源播放完毕回调
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            // 音频资源准备完成回调
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            // 设置音频源
            mediaPlayer.setDataSource(mContext,voicePath);
            // 同步准备,prepare()--->onPrepared()
            mediaPlayer.prepare();
        } catch (Exception e) {
            // Any failure during setup is logged, the player is released and the caller gets false.
            e.printStackTrace();
            // This is null only if the MediaPlayer constructor itself threw.
            if(mediaPlayer != null){
                mediaPlayer.release();
                mediaPlayer = null;
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean stop() {
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Returns false every time, whether or not a player was running.
        return  false;
    }

    @Override
    public void onDestory() {
        // Releases without calling stop first, unlike stop.
        if(mediaPlayer != null){
            mediaPlayer.release();
        }
        mediaPlayer =null;
    }
}
