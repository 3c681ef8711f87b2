package com.galdeza.movie.util;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Records a voice message to a file (AMR), reporting the volume while it records and the
 * file when it stops.
 */
public class AudioRecordUtil {

    public interface OnAudioStatusUpdateListener {
        void onUpdate(double db, long time);

        void onStop(String filePath);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAudioStatusUpdateListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private long endTime;

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                int amplitude = recorder.getMaxAmplitude();
                double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
                if (listener != null) {
                    listener.onUpdate(db, System.currentTimeMillis() - startTime);
                }
                handler.postDelayed(this, 100);
            }
        }
    };

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        File dir = new File(Environment.getExternalStorageDirectory(), "record");
        dir.mkdirs();
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            handler.post(update);
        } catch (Exception e) {
            release();
        }
    }

    /** Stops and hands the file to the listener; the length is kept for getDuration. */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        endTime = System.currentTimeMillis();
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped too soon: nothing was recorded
            release();
            deleteRecordFile(filePath);
            return;
        }
        release();
        if (listener != null) {
            listener.onStop(filePath);
        }
    }

    public void cancelRecord() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped too soon: nothing was recorded
        }
        release();
        deleteRecordFile(filePath);
    }

    /** Length of the last recording in seconds. */
    public long getDuration() {
        return (endTime - startTime) / 1000;
    }

    public void deleteRecordFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    private void release() {
        handler.removeCallbacks(update);
        recorder.release();
        recorder = null;
    }
}
