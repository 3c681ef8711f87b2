/*
 * Listens to the microphone as 48 kHz mono 16-bit PCM and looks for an embedded watermark ID.
 * onCreate sets up the views, handler and decoder, then starts the recorder and a background
 * thread. That thread converts each buffer to doubles and passes it to AudioWatermark. It then
 * posts a status string to the main thread, where the runnable shows the string and picks an
 * image. onDestroy shuts the thread down and frees the recorder.
 */
package com.galdeza.movie.ui;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.welvinor.bsp.AudioWM.AudioWatermark;
import com.umeng.message.PushAgent;

@SuppressLint("NewApi")
public class PresentActivity  extends BackBaseActivity {
    /**
     * Also sets the length of pcms, which holds one second of samples.
     */
    private static int frequency = 48000;        //音频频率
    private static int channelConfiguration = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private static int EncodingBitRate = AudioFormat.ENCODING_PCM_16BIT;    //音频采样精度
    private TextView myTextView;
    private AudioRecord audioRecord = null;
    private int recBufSize = 0;
    private Thread recordingThread = null;
    /**
     * Volatile so that the recording thread's loop sees the false written by onDestroy on the main
     * thread.
     */
    private volatile boolean isRecording = false;
    private String debugInfo;
    ImageView image;
    Handler mHandler;
    Runnable showWatermarkResult;
    AudioWatermark audio_wm;
    double[]    pcms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present);

        setCustomTitle("我的礼物");

        do_init();

        startRecording();

        PushAgent.getInstance(this).onAppStart();
    }

    private void do_init() {
        myTextView = (TextView) findViewById(R.id.tvDebugInfo);
        image = (ImageView) findViewById(R.id.image);
        mHandler = new Handler();
        showWatermarkResult = new Runnable() {
            public void run() {
                Log.e("runnable", "aaaaa");
                myTextView.setText(debugInfo);
                // The whole status text is searched for a four-digit group. If none matches, the
                // previous image stays.
                if (debugInfo.contains("0001")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.logo));
                } else if (debugInfo.contains("0002")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
                } else if (debugInfo.contains("0003")) {
                    image.setImageDrawable(getResources().getDrawable(R.drawable.video_volumn_bg));
                }

            }
        };

        audio_wm = new AudioWatermark();
        // The conversion loop writes recBufSize/2 entries, so it fits as long as the minimum
        // buffer is at most 96000 bytes.
        pcms = new double[ frequency ];
    }

    public void createAudioRecord() {
        recBufSize = AudioRecord.getMinBufferSize(frequency, channelConfiguration, EncodingBitRate);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
            frequency,
            channelConfiguration,
            EncodingBitRate,
            recBufSize);
    }

    private void startRecording() {
        createAudioRecord();    //新建一个AudioRecord对象
        audioRecord.startRecording();//开始录音
        isRecording = true;
        recordingThread = new Thread(new Runnable() {
            public void run() {
                getWatermarkFromAudio();
            }
        }, "AudioRecorder Thread");
        recordingThread.start();

    }

    private void getWatermarkFromAudio() {
        byte[] data = new byte[recBufSize];
        int tmpdebug = 0;
        int ok_cnt = 0;
        long ok_id = 0;
        // Each pass blocks in read until one buffer of audio is available.
        while (isRecording == true) {
            int read = audioRecord.read(data, 0, recBufSize); //从缓冲区中读取数据，存入到data字节数组中
            if (AudioRecord.ERROR_INVALID_OPERATION != read) {
                // 把读取的数据转成double型数据
                for (int i=0; i<recBufSize; i+=2) {
                    // Combines a little-endian byte pair into one sample: the high byte keeps its
                    // sign and the low byte is masked to 0..255. For example, bytes 0x34 and 0x12
                    // give 0x1234, which is 4660, and dividing by 65536 gives about 0.071. The
                    // signed 16-bit range maps to about -0.5..0.5.
                    pcms[i/2] = (double)(((int)( (data[i+1]<<8) | (data[ i ] & 0xff) )) / 65536.0);
                }
                // A nonzero result counts as a detection. ok_id keeps the last detected ID.
                long id = audio_wm.ReadWMFromAudio(pcms, recBufSize/2);
                if (id != 0) {
                    ok_cnt++;
                    ok_id = id;
                }
                // Shows the buffer size, the pass count, the hit count and the low six bytes of
                // the last ID as hex. For example, ok_id 1 prints 0000 0000 0001, which the
                // runnable matches as 0001.
                debugInfo = String.format("-> %d.%d.[%d]: %02X%02X %02X%02X %02X%02X",
                    recBufSize,
                    tmpdebug++,
                    ok_cnt,
                    (ok_id>>40) & 0xff,
                    (ok_id >> 32) & 0xff,
                    (ok_id >> 24) & 0xff,
                    (ok_id >> 16) & 0xff,
                    (ok_id >> 8) & 0xff,
                    (ok_id >> 0) & 0xff);
                // mHandler was created on the main thread, so the runnable touches the views
                // there.
                mHandler.post(showWatermarkResult);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The order matters. Clearing the flag ends the loop, stop lets a blocked read return, and
        // join waits for the thread to finish, so release never runs while the thread is still
        // reading.
        isRecording = false;

        audioRecord.stop();
        try {
            recordingThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.release();
        audio_wm.interrupt();
    }
}
