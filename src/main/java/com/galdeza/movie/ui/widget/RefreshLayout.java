/*
 * A RelativeLayout that watches each gesture for a sideways drag. Once a move lands more than 50
 * px away horizontally but within 50 px vertically of the down point, every later move in that
 * gesture has its y rewritten to the starting y before normal dispatch. Children then see a purely
 * horizontal drag. Each down event resets the detection.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RefreshLayout extends RelativeLayout {
    /**
     * True once the current gesture has been judged horizontal. Cleared on every down event.
     */
    private boolean stopY = false;
    private float x;
    private float y;


    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean consume = false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopY = false;
                // The down point is the reference for both the 50 px tests and the pinned y.
                x = e.getX();
                y = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (stopY) {
                    // a horizontal swipe was detected: pin the vertical position
                    e.setLocation(e.getX(), y);
                }else{
                    // Example: a down at (100,200) and a move to (160,220) give dx 60 and dy 20,
                    // so later moves are pinned to y 200. The move that trips the check is passed
                    // through unchanged.
                    stopY = Math.abs(e.getX() - x) > 50 && Math.abs(e.getY() - y) < 50;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Events are never consumed here. Each one, changed or not, goes on to the normal
        // RelativeLayout dispatch.
        return super.dispatchTouchEvent(e);
    }
}
