package com.galdeza.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * A ScrollView that stretches its header image when it is pulled down at the top and lets it
 * spring back on release.
 */
public class DampView extends ScrollView {
    private ImageView imageView;
    private int imageHeight;
    private float startY;

    public DampView(Context context) {
        super(context);
    }

    public DampView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (imageView != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = ev.getY();
                    imageHeight = imageView.getHeight();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - startY;
                    if (getScrollY() == 0 && dy > 0 && imageHeight > 0) {
                        params.height = imageHeight + (int) (dy / 2);
                        imageView.setLayoutParams(params);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (imageHeight > 0 && params.height != imageHeight) {
                        params.height = imageHeight;
                        imageView.setLayoutParams(params);
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
