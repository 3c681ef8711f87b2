/*
 * Plain stand-in for the Blueware/OneAPM monitoring agent's BitmapFactory wrapper: passes each
 * call through to BitmapFactory.
 */
package com.blueware.agent.android.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapFactoryInstrumentation {

    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        return BitmapFactory.decodeByteArray(data, offset, length);
    }

    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }
}
