package com.galdeza.movie.util;

import android.graphics.Bitmap;

/**
 * Blurs a picture (a box blur, run twice in each direction).
 */
public class FastBlurUtil {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
                : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            pixels = blur(pixels, w, h, radius, 1, w);
            pixels = blur(pixels, h, w, radius, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One direction: lines of length n (step along), count lines (step across). */
    private static int[] blur(int[] in, int n, int count, int radius, int along, int across) {
        int[] out = new int[in.length];
        for (int line = 0; line < count; line++) {
            int base = line * across;
            for (int i = 0; i < n; i++) {
                int a = 0, r = 0, g = 0, b = 0, k = 0;
                for (int j = Math.max(0, i - radius); j <= Math.min(n - 1, i + radius); j++, k++) {
                    int p = in[base + j * along];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                out[base + i * along] = (a / k) << 24 | (r / k) << 16 | (g / k) << 8 | (b / k);
            }
        }
        return out;
    }
}
