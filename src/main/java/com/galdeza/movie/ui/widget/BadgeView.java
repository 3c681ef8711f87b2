package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A red dot shown on the top right corner of the view it is bound to.
 */
public class BadgeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View bindView;

    public BadgeView(Context context) {
        super(context);
        paint.setColor(Color.RED);
    }

    /** Wraps the view in a frame and lays the dot over it. */
    public void setBindView(View view) {
        if (isShow()) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeView(view);
        FrameLayout frame = new FrameLayout(getContext());
        frame.setId(view.getId() == NO_ID ? NO_ID : generateViewId());
        frame.addView(view, new FrameLayout.LayoutParams(params.width, params.height));
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams dot = new FrameLayout.LayoutParams(size, size);
        dot.gravity = android.view.Gravity.TOP | android.view.Gravity.RIGHT;
        frame.addView(this, dot);
        parent.addView(frame, index, params);
        bindView = view;
    }

    public boolean isShow() {
        return bindView != null;
    }

    /** Takes the dot away and puts the bound view back in its place. */
    public void removebindView() {
        if (bindView == null) {
            return;
        }
        FrameLayout frame = (FrameLayout) getParent();
        ViewGroup parent = (ViewGroup) frame.getParent();
        ViewGroup.LayoutParams params = frame.getLayoutParams();
        int index = parent.indexOfChild(frame);
        frame.removeAllViews();
        parent.removeView(frame);
        parent.addView(bindView, index, params);
        bindView = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
