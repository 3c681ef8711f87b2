/*
 * Turns raw touch events on a view into drag and pinch callbacks. One finger produces move deltas
 * since the previous event. A second finger switches to zoom mode and produces changes in finger
 * spacing. Subclasses override onMove and onZoom, which do nothing here. An optional extra
 * listener sees each event first and can consume it.
 */
package com.galdeza.movie.ticket.util;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class TouchHelp implements View.OnTouchListener {
    private int mode = NONE; // 模式，是缩放呢还是移动
    private static final int ZOOM = 0x02;
    private static final int NONE = 0x00;
    private static final int DRAG = 0x01;
    private float oldDist = 1f; //多点按下时两点间的距离
    private float mx, my; // 上一次触摸点坐标
    /**
     * Spacing change already reported during the current pinch, so each onZoom call receives only
     * the new increment.
     */
    private float vr; //触控放大缩小中系数
    private View.OnTouchListener listener;

    public void onZoom(float ratio) {
    }

    /**
     * x and y are the previous position minus the current one, so moving a finger right gives a
     * negative x.
     */
    public void onMove(float start_x, float start_y, float x, float y) {
    }

    public TouchHelp(View view) {
        if (view != null) {
            view.setOnTouchListener(this);
        }
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        this.listener = listener;
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When the extra listener returns true, all processing below is skipped.
        if (listener == null || !listener.onTouch(v, event)) {
            Log.d("Infor", "触摸监听到了...");
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: // 主点down
                    mx = event.getX();
                    my = event.getY();
                    mode = DRAG;
                    break;
                case MotionEvent.ACTION_MOVE: // 主点移动
                    if (mode == DRAG) { // 单点移动
                        Log.d("Infor", "单点移动。。。" + (mx - event.getX()) + "  :  " + (my - event.getY()));
                        onMove(mx, my, mx - event.getX(), my - event.getY());
                        mx = event.getX();
                        my = event.getY();
                    } else if (mode == ZOOM) {//多点触摸移动
                        float newDist = spacing(event); //返回两点之间的距离
                        // Pinches whose fingers are 10 px apart or less are ignored. Example: with
                        // oldDist 100, spacing 120 gives onZoom(20) and vr 20; a later spacing of
                        // 130 gives onZoom(10).
                        if (newDist > 10f) { //精度控制
                            Log.d("Infor", "多点移动。。。" + vr + "  and " + (newDist - oldDist - vr));
                            onZoom(newDist - oldDist - vr); //缩放
                            vr = newDist - oldDist;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP: // 所有手指都up 才会进入该事件
                // Lifting any finger ends both modes until the next ACTION_DOWN, so a finger still
                // left down does not drag.
                case MotionEvent.ACTION_POINTER_UP: // 从多点转为单点
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN: // 从单点转为多点
                    oldDist = spacing(event);
                    if (oldDist > 10f) {
                        Log.d("Infor", "oldDist" + oldDist);
                    }
                    mode = ZOOM;
                    // Resetting vr makes the first zoom delta of a new pinch measured from
                    // oldDist.
                    vr = 0;
                    break;
            }
        }
        // Returning true on every event keeps the view receiving the rest of the gesture.
        return true; // 处理过了
    }
}
