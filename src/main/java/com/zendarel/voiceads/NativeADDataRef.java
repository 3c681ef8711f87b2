/*
 * An abstract view of one loaded native ad, with icon, title, image and subtitle strings, plus
 * hooks that report a click and an exposure for a view.
 */
package com.zendarel.voiceads;

import android.view.View;

public abstract class NativeADDataRef {

    public abstract String getIcon();

    public abstract String getTitle();

    public abstract String getImage();

    public abstract String getSubTitle();

    public abstract void onClicked(View view);

    public abstract void onExposured(View view);
}
