/*
 * Stand-in for the KSYun player SDK (vendor video player with native code, not rebuilt): it decodes
 * and shows nothing, but runs a player's states for the code that drives it. prepareAsync reads
 * the source (an HLS playlist: its duration is the sum of its #EXTINF segments, 0 for a live one
 * without #EXT-X-ENDLIST) and calls back onPrepared, or onError when it can't be read; a started
 * finite source completes when its duration has played. It has no picture, so its video size is 0.
 */
package com.ksyun.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ksyun.media.player.misc.ITrackInfo;
import com.ksyun.media.player.misc.KSYQosInfo;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Map;

public class KSYMediaPlayer implements IMediaPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            if (completionListener != null) completionListener.onCompletion(KSYMediaPlayer.this);
        }
    };
    private String path;
    private long duration;
    private long position;
    private long playingSince;
    private boolean playing;
    private boolean looping;
    private int generation;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnSeekCompleteListener seekListener;
    private OnVideoSizeChangedListener sizeListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;

    private KSYMediaPlayer() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public KSYMediaPlayer build() {
            return new KSYMediaPlayer();
        }
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setDataSource(Context context, Uri uri) {
        setDataSource(uri.toString());
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        setDataSource(uri.toString());
    }

    public void setDataSource(FileDescriptor fd) {
        this.path = null;
    }

    public void prepareAsync() {
        final String source = path;
        final int current = ++generation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long total = 0;
                boolean ended = false;
                try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(source).openStream(), "UTF-8"))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        if (line.startsWith("#EXTINF:")) {
                            total += (long) (Double.parseDouble(line.substring(8).split(",")[0]) * 1000);
                        } else if (line.startsWith("#EXT-X-ENDLIST")) {
                            ended = true;
                        }
                    }
                } catch (Exception e) {
                    post(current, new Runnable() {
                        @Override
                        public void run() {
                            if (errorListener != null) errorListener.onError(KSYMediaPlayer.this, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                        }
                    });
                    return;
                }
                final long length = ended ? total : 0;
                post(current, new Runnable() {
                    @Override
                    public void run() {
                        duration = length;
                        if (preparedListener != null) preparedListener.onPrepared(KSYMediaPlayer.this);
                    }
                });
            }
        }).start();
    }

    private void post(final int current, final Runnable task) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (current == generation) task.run();
            }
        });
    }

    public void start() {
        if (playing) return;
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        if (duration > 0) main.postDelayed(complete, Math.max(0, duration - position));
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
        main.removeCallbacks(complete);
    }

    public void stop() {
        pause();
        position = 0;
    }

    public void reset() {
        stop();
        generation++;
        path = null;
        duration = 0;
    }

    public void release() {
        reset();
    }

    public void reload(String path, boolean flushBuffer) {
        reset();
        setDataSource(path);
        prepareAsync();
    }

    public void seekTo(long msec) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (wasPlaying) start();
        if (seekListener != null) seekListener.onSeekComplete(this);
    }

    public long getCurrentPosition() {
        long now = playing ? position + SystemClock.uptimeMillis() - playingSince : position;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public String getServerAddress() {
        return path == null ? null : Uri.parse(path).getHost();
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setSurface(Surface surface) {
    }

    public void setVolume(float left, float right) {
    }

    public void setPlayerMute(int mute) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setWakeMode(Context context, int mode) {
    }

    public void setSpeed(float speed) {
    }

    public void setRotateDegree(int degree) {
    }

    public void setBufferSize(int size) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public float getBufferTimeMax() {
        return 0;
    }

    public void setCodecFlag(int flag) {
    }

    public Bitmap getScreenShot() {
        return null;
    }

    public ITrackInfo[] getTrackInfo() {
        return new ITrackInfo[0];
    }

    public KSYQosInfo getStreamQosInfo() {
        return new KSYQosInfo();
    }

    public int bufferEmptyCount() {
        return 0;
    }

    public float bufferEmptyDuration() {
        return 0;
    }

    public long getDecodedDataSize() {
        return 0;
    }

    public long getDownloadDataSize() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }
}
