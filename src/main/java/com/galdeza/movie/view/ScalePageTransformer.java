/*
 * Scales ViewPager pages by their distance from the centred position.
 */
package com.galdeza.movie.view;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer{
    public final static float MIN_SCALE = 0.6f;
    public final static float MAX_SCALE = 1.2f;
    @Override
    public void transformPage(View view, float v) {
        // Clamping to [-1, 1] keeps pages farther than one page away at MIN_SCALE.
        if(v < -1.0f){
            v = -1.0f;
        }else if(v > 1.0f){
            v = 1.0f;
        }
        float value = v < 0.0f ? (1.0f + v) : (1.0f - v);
        // value is 1 at the centre and 0 one page away; v=0.5 gives 0.6 + 0.5 * 0.6 = 0.9.
        float scaleFactor =MIN_SCALE + value * (MAX_SCALE - MIN_SCALE);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
            view.getParent().requestLayout();
        }
    }
}
