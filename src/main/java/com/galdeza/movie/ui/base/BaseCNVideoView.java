/*
 * Reports playback telemetry through Probe for one non-local video at a time. probeGetVideoObjet
 * must run first for each new video: it records the object, resets the buffer counter and sends
 * either a start probe or a URL-error probe. The player then calls the buffering, error and
 * activity hooks. The first completed buffer starts a repeating Timer that sends step probes at an
 * interval chosen from a frequency list kept in shared preferences; pause cancels that timer and
 * resume restarts it. Local videos set isLocalVideo, and every hook then does nothing.
 */
package com.galdeza.movie.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.galdeza.movie.model.AdSplashProbeFreq;
import com.galdeza.movie.model.epg.BaseMovieInfo;
import com.galdeza.movie.ui.widget.vitamio.VideoObejct;
import com.galdeza.movie.util.Probe;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseCNVideoView extends SurfaceView {

    public BaseCNVideoView(Context context) {
        super(context);
    }

    public BaseCNVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCNVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The timer and its task are replaced together, because a cancelled Timer cannot schedule
     * again, so each restart builds a new one.
     */
    private Timer timer;
    private MyTimerTask myTimerTask;
    /**
     * Counts buffering starts since the current video was set; a value of 1 means only the initial
     * load has buffered.
     */
    private int bufferCount = 0;
    private boolean isLocalVideo = false;

    /**
     * Holds the last non-local video; a local video does not overwrite it.
     */
    private VideoObejct videoObejct;

    public void probeGetVideoObjet(VideoObejct videoObejct) {
        if (videoObejct.getVideoType() != null && videoObejct.getVideoType().equals(VideoObejct.VideoType.LOCAL)) {
            isLocalVideo = true;
        } else {
            isLocalVideo = false;
            this.videoObejct = videoObejct;
            bufferCount = 0;
            BaseMovieInfo info = videoObejct.getInfo();
            final String playUrl = videoObejct.getUrl();
            // A null URL and a URL with no accepted suffix or host are each reported as errors
            // with their own reason string; only an accepted URL gets the start probe with stage
            // "1".
            if (playUrl == null) {
                Probe.mediaErrorProbe(getContext(), "30200", info.getMediaId(), "null_url", info.getPtype());
            } else {
                if (!playUrl.endsWith(".m3u8") && !playUrl.endsWith(".mp4") && !playUrl.contains("ips.videoportal.example")) {
                    Probe.mediaErrorProbe(getContext(), "30200", info.getMediaId(), "wrong_url", info.getPtype());
                } else {
                    Probe.mediaProbe(getContext(), info.getVid(), info.getVname(), info.getCatId(), info.getCatName(), info.getPtype(), info.getColName(), info.getProducerId(), "", "1");

                }
            }

        }

    }

    public void probeBufferStart() {
        if (!isLocalVideo) {
            bufferCount++;
            // The first buffer is the initial load and is not an error. Buffers 2 to 11 report
            // codes with a two-digit suffix: bufferCount 3 gives "02" and the code "30302". Later
            // buffers are not reported.
            if (bufferCount > 1 && bufferCount <= 11) {
                String errorNum = bufferCount - 1 < 10 ? "0" + (bufferCount - 1) : "" + (bufferCount - 1);
                Probe.mediaErrorProbe(getContext(), "303" + errorNum, videoObejct.getInfo().getMediaId(), "play_buffer", videoObejct.getInfo().getPtype());
            }
        }
    }

    public void probeBufferEnd(long duration) {
        // Only the end of the first buffer counts as playback start, so rebuffering never restarts
        // the timer from here.
        if (!isLocalVideo && bufferCount == 1) {
            BaseMovieInfo info = videoObejct.getInfo();
            Probe.mediaProbe(getContext(), info.getVid(), info.getVname(), info.getCatId(), info.getCatName(), info.getPtype(), info.getColName(), info.getProducerId(), "", "2");
            addPlayStepProbe(duration);
        }
    }


    public void probeOnError(String invalidUrl) {
        if (!isLocalVideo) {
            Probe.mediaErrorProbe(getContext(), "30100", videoObejct.getInfo().getMediaId(), invalidUrl, videoObejct.getInfo().getPtype());
        }
    }

    public void activityOnResume(long duration) {
        if (!isLocalVideo) {
            addPlayStepProbe(duration);
        }
    }

    public void activityOnPause() {

        // Before any buffering there is no timer to cancel.
        if (!isLocalVideo && bufferCount >= 1) {
            cancelProbeTimer();
        }
    }

    private void cancelProbeTimer() {
        if (!isLocalVideo) {
            if (myTimerTask != null) {
                myTimerTask.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    private void addPlayStepProbe(long totalTime) {
        if (bufferCount >= 1) {
            Gson gson = new Gson();
            SharedPreferencesHelper sb = new SharedPreferencesHelper(getContext());
            String jsonStr = sb.getValue("video_probe_freq");
            // The preference holds a JSON array of duration/freq pairs; a missing or empty value
            // leaves the 10 second default.
            List<AdSplashProbeFreq> probeList = gson.fromJson(jsonStr, new TypeToken<List<AdSplashProbeFreq>>() {
            }.getType());
            String step = "10";

            // duration in seconds
            totalTime = totalTime / 1000;
            if (probeList != null && probeList.size() > 0) {
                // Live content uses the first entry's frequency. Otherwise the first entry whose
                // duration exceeds the total sets the step, and the last entry is the fallback.
                // With entries (600, 10) and (3600, 30), a 300 second total gives 10, and a 5000
                // second total gives 30 through the fallback.
                if (videoObejct.getInfo().getType().equals("live")) {
                    step = probeList.get(0).getFreq();
                } else {
                    for (int i = 0; i < probeList.size(); i++) {
                        AdSplashProbeFreq probeFreq = probeList.get(i);
                        step = probeList.get(probeList.size() - 1).getFreq();
                        if (totalTime < Long.valueOf(probeFreq.getDuration())) {
                            step = probeList.get(i).getFreq();
                            break;
                        }
                    }
                }
            }

            // Cancelling first keeps a single task running when resume or the first buffer end
            // calls this again.
            cancelProbeTimer();
            timer = new Timer();
            myTimerTask = new MyTimerTask(step);
            // freq must be a numeric string; it sets both the first delay and the period, in
            // seconds.
            timer.schedule(myTimerTask, Long.valueOf(step) * 1000, Long.valueOf(step) * 1000);
        }
    }

    class MyTimerTask extends TimerTask {

        private String step = "10";

        public MyTimerTask(String tempStep) {
            step = tempStep;
        }

        @Override
        public void run() {
            // Runs on the Timer thread and reads the current video at each tick, so it reports
            // whichever video is set at that moment.
            if (videoObejct != null && videoObejct.getInfo() != null) {
                Probe.mediaStepProbe(getContext(), step, videoObejct.getInfo().getMediaId(), videoObejct.getInfo().getPtype(), "1");
            }
        }

        @Override
        public boolean cancel() {
            return super.cancel();
        }
    }
}
