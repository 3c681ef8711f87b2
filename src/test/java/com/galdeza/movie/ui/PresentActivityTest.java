package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PresentActivityTest {

    /**
     * One watermark frame as AudioWatermark reads it: 3 check bytes then 3 id bytes, each byte two
     * 4-bit symbols (high nibble first), each symbol a 1024-sample tone on FFT bin 192 + symbol
     * (48 kHz, 512 points). The check is the top 3 bytes of the decoder's CRC over the id bytes.
     */
    static short[] frame(int id, int checkFlip) {
        byte[] b = {0, 0, 0, (byte) (id >> 16), (byte) (id >> 8), (byte) id};
        int crc = 0;
        for (int i = 3; i < 6; i++) {
            crc ^= b[i] & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = crc >> 1 ^ ((crc & 1) != 0 ? 0xedb88320 : 0);
            }
        }
        b[0] = (byte) (crc >>> 24 ^ checkFlip);
        b[1] = (byte) (crc >> 16);
        b[2] = (byte) (crc >> 8);
        short[] pcm = new short[12 * 1024];
        for (int s = 0; s < 12; s++) {
            int bin = 192 + ((b[s / 2] >> (s % 2 == 0 ? 4 : 0)) & 15);
            for (int t = 0; t < 1024; t++) {
                pcm[s * 1024 + t] = (short) (8000 * Math.sin(2 * Math.PI * bin * t / 512));
            }
        }
        return pcm;
    }

    /** Plays the frame over and over into the microphone, in real time, from an odd offset. */
    static void microphonePlays(final short[] frame) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int pos = 5000;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                for (int i = offset; i + 1 < offset + size; i += 2, pos++) {
                    short v = frame[pos % frame.length];
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                }
                try {
                    Thread.sleep(size * 1000L / 96000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    private final Host host = new Host();

    /** Opens 我的礼物 while the microphone plays the frame, until it shows the id or time is up. */
    private TextView listen(short[] frame, String id, long millis) throws InterruptedException {
        microphonePlays(frame);
        host.start(new Intent().setClassName("com.galdeza.movie", PresentActivity.class.getName()));
        TextView info = (TextView) host.top().findViewById(R.id.tvDebugInfo);
        long end = System.currentTimeMillis() + millis;
        while (!info.getText().toString().endsWith(id) && System.currentTimeMillis() < end) {
            host.run(200);
        }
        return info;
    }

    private void close(Activity present) throws InterruptedException {
        present.finish();
        host.run(0);
    }

    @Test
    public void decodesTheWatermarkIdAndShowsItsGift() throws InterruptedException {
        TextView info = listen(frame(0x000002, 0), "0000 0000 0002", 10000);
        Activity present = host.top();
        assertEquals("我的礼物", ((TextView) present.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(info.getText().toString(), info.getText().toString().endsWith("0000 0000 0002"));
        assertEquals(R.drawable.ic_launcher,
                shadowOf(((ImageView) present.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        close(present);
    }

    @Test
    public void aWrongCheckGivesNoId() throws InterruptedException {
        // A right frame of this id is decoded within 2 s.
        TextView info = listen(frame(0x000001, 0x40), "0000 0000 0001", 3500);
        Activity present = host.top();
        assertTrue(info.getText().toString(), info.getText().toString().endsWith("[0]: 0000 0000 0000"));
        assertNull(((ImageView) present.findViewById(R.id.image)).getDrawable());
        close(present);
    }
}
