/*
 * Plain stand-in for Tencent GDT's native express ad view. The stand-in never loads an ad, so no
 * such view is made.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;

public class NativeExpressADView extends View {
    private NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
    }
}
