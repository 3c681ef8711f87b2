/*
 * Refresh layout that steps back from horizontal drags. It remembers where each touch went down.
 * Once a move has gone more than the system touch slop sideways from that point, it returns false
 * from interception so a horizontally scrolling child keeps the gesture. All other events go to
 * SwipeRefreshLayout's normal handling.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private float preX;
    private float preY;
    /**
     * Scaled touch slop in pixels for this context, read once in the constructor.
     */
    private int scaleTouchSlop;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            //x轴位移的滑动阈值如果大于systemTouchSlop就判定为滑动
            case MotionEvent.ACTION_DOWN:
                // The down point is the base for every following move in the same gesture.
                preY = ev.getY();
                preX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float distanceX = Math.abs(moveX - preX);
                float moveY = ev.getY();
                float distanceY = Math.abs(moveY - preY);
                //横向滑动超过阈值时不拦截事件，交给子控件处理
                if (distanceX > scaleTouchSlop) {
                    // Declining here affects only this event. Later moves are measured again from
                    // the same down point.
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


}
