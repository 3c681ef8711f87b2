/*
 * Runs one row of scrolling barrage messages over a fixed pool of message views built by
 * reflection. initViews fills the pool with hidden views and must run before any other method,
 * since the pool list is only created there. addMessage takes a hidden view, binds and measures
 * the message, and slides it at constant speed from the start edge to just past the left edge.
 * HideAnimationListener then hides the view, which returns it to the pool. nextFreeTime, shared by
 * hasIdleView, getIdleView and addMessage, holds a new message back until the previous one has
 * cleared the start edge.
 */
package com.galdeza.libs.video.barrage;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.galdeza.libs.video.barrage.model.BarrageMessage;
import com.galdeza.libs.video.util.ScreenUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class BarrageActionView<G extends BarrageMessage,T extends MessageView<G>> extends FrameLayout {

    /**
     * Pool of message views; a view counts as free exactly when its visibility is GONE.
     */
    private List<T> views;
    /**
     * Wall-clock millis before which no new message may start in this row; it starts at 0, so the
     * first message is never held back.
     */
    private long nextFreeTime;
    /**
     * Scroll speed in pixels per millisecond, since the animation distances are in pixels and its
     * durations in milliseconds.
     */
    private float speed;
    private float viewCount;

    public BarrageActionView(Context context) {
        this(context,null);
    }
    public BarrageActionView(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
    }

    /**
     * 添加子view
     * @param viewClass 自定义子view 反射初始化
     *
     * @param speed 传递速度 下面使用数字表示
     * @param viewCount 缓存池中子view数量
     */
    public void initViews(Class<T> viewClass,float speed,int viewCount){
        views = new ArrayList<>();
        // Clamped to the range 0.1 to 1; for example 5 becomes 1 and 0.02 becomes 0.1.
        this.speed = Math.max(Math.min(speed,1),0.1F);
        this.viewCount = viewCount;
        for(int i=0; i < viewCount; i++){
            try {
                // The view class needs a public constructor taking only a Context; on any failure
                // the loop stops, leaving the pool with however many views were built so far,
                // possibly none.
                Constructor<T> constructor = viewClass.getConstructor(Context.class);
                T view = constructor.newInstance(getContext());
                view.setVisibility(GONE);
                addView(view);
                views.add(view);
            } catch (Exception e) {
                Log.e("BarrageActionView","Init Error ",e);
                break;
            }
        }
    }

    /**
     * Checks the same two conditions as getIdleView, so a caller can test for room before taking a
     * message off its queue.
     */
    public boolean hasIdleView(){
        //如果当前时间大于传递结束时间 同时子视图缓存中存在空闲view 则返回true
        if(System.currentTimeMillis() > nextFreeTime){
            for(View view : views){
                if(view.getVisibility() == View.GONE) return true;
            }
        }
        return false;
    }

    private T getIdleView(){
        //传递结束时间为下一个view展示时间
        //本次传递结束 尝试寻找空的view再传递其他message
        if (System.currentTimeMillis() > nextFreeTime ){
            //遍历views,在缓存中寻找空的view
            for (T view : views){
                if(view.getVisibility()==View.GONE) return view;
            }
        }
        return null;
    }

    /**
     * 将message交给空闲view展示
     */
    public void addMessage(G message){

        T freeView = getIdleView();
        if(freeView == null) return;
        //是否横屏
        boolean isLandscape = (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // The width is reset to wrap content before setData, so the previous message's fixed
        // width does not carry over into the measure.
        int width;
        //要超过屏幕一屏宽的距离所花的时间 即为传递完成时间
        final int distanceTime;
        //两个view之间时延 即message view超过屏幕距离时间 代表可以展示下一个message
        final int intervalTime;


        //初始化view宽度为包裹内容
        freeView.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
        //传入message 设置数据
        freeView.setData(message);
        //测量view宽高
        freeView.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED)
                , View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        //根据message内容宽度设计view宽高
        width = freeView.getMeasuredWidth();
        // Fixing the width to the measured value makes the FrameLayout lay the view out exactly as
        // wide as its message, the same width the distances below use.
        freeView.getLayoutParams().width = width;
        //横屏以屏幕高度为起点 竖屏以屏幕宽度为起点
        int startX = isLandscape ? screenHeight : screenWidth;
        //动画总距离为传递所有行程 宽度为总行程加view+屏幕宽度
        distanceTime = (int)((startX + width)/speed);
        //当前view的距离为view完全不可见时间
        intervalTime = (int)(width/speed);

        //设置动画 从 屏幕右侧  到 view完全移动 屏幕左侧的距离
        Animation animation = new TranslateAnimation(startX, -width,0, 0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(distanceTime);
        animation.setAnimationListener(new HideAnimationListener(freeView));

        //开始动画
        freeView.setVisibility(View.VISIBLE);
        freeView.startAnimation(animation);

        //传递结束时间 = 系统当前时间 + 估算动画一页时间
        nextFreeTime = System.currentTimeMillis() + intervalTime;
    }

    //清空views
    public void clearViews(){
        // Stops each running scroll and hides every view, freeing the whole pool; nextFreeTime is
        // left unchanged.
        for(T view : views){
            view.clearAnimation();
            view.setVisibility(GONE);
        }
    }

    /**
     * Hides the view when its scroll ends, which is what returns it to the pool.
     */
    private class HideAnimationListener implements Animation.AnimationListener{

        private T view;

        public HideAnimationListener(T view){
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }


}
