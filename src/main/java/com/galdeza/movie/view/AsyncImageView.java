package com.galdeza.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galdeza.movie.util.ImageLoadUtil;

/**
 * A picture shown from its address, fetched in the background.
 */
public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        new ImageLoadUtil().displayImage(url, this);
    }
}
