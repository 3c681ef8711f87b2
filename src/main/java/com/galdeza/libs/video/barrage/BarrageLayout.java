/*
 * Stacks equal-height BarrageActionView rows and feeds them from one queue of pending messages on
 * a timer. init builds the rows. Attaching to a window starts a Handler tick every intervalMillis,
 * and on each tick dispatchNext hands at most one queued message to the first row, top to bottom,
 * that has a free view. Messages are queued only while every ancestor up to the root is visible.
 */
package com.galdeza.libs.video.barrage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.galdeza.libs.video.barrage.model.BarrageMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class BarrageLayout<G extends BarrageMessage> extends LinearLayout implements Handler.Callback{

    public Handler handler;
    /**
     * Queue of messages not yet shown, taken from the front; it is null until init runs, and while
     * it is null the add methods and dispatchNext do nothing.
     */
    public List<G> pendingMessages;
    public List<BarrageActionView> actionViews;
    private int rowCount;
    private boolean paused = false;
    /**
     * Tick period in ms, at least 100 once init has run; it is read when attaching posts the first
     * tick and again on every tick after.
     */
    private int intervalMillis;

    public BarrageLayout(Context context, AttributeSet attributeSet){
        this(context,attributeSet,0);
    }

    public BarrageLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context,attributeSet, defStyleAttr);
    }

    /**
     *
     * @param viewClass 传入MessageView
     * @param intervalMillis 弹幕添加间隔时间
     * @param girdCount 行数
     * @param viewCount 缓存view数量
     * @param speed 0.1 ~ 1 添加传递速度
     */
    public <T extends MessageView<G>> void init(Class<T> viewClass,int intervalMillis,int girdCount,int viewCount,float speed){
        clearAll();
        removeAllViews();
        setOrientation(VERTICAL);
        rowCount = girdCount;
        // Clamped so a tick never comes sooner than 100 ms; for example 30 becomes 100.
        this.intervalMillis = Math.max(100,intervalMillis);
        pendingMessages = new ArrayList<>();
        actionViews = new ArrayList<>();
        try {
            Constructor<T> constructor = viewClass.getConstructor(Context.class);
            // A throwaway instance measured with no constraints gives the height of one message,
            // which every row uses; for example 3 rows of 60 px make this layout 180 px tall.
            MessageView message = constructor.newInstance(getContext());
            //多行用来展示
            int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            message.measure(widthSpec, widthSpec);
            int height = message.getMeasuredHeight();
            if(getLayoutParams() != null)
                getLayoutParams().height = rowCount * height;
            for(int i=0; i < girdCount ; i++){
                BarrageActionView actionView = new BarrageActionView(getContext());
                actionView.initViews(viewClass, speed, viewCount);
                actionView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
                addView(actionView);
                actionViews.add(actionView);
            }
        }  catch (Exception e) {
            Log.e("BarrageLayout", "error ",e);
        }
    }

    /**
     * Hides running messages and stops dispatching, but the queue is kept and addMessage still
     * accepts messages, so they are dispatched after resume.
     */
    public void pause(){
        paused = true;
        for(BarrageActionView view : actionViews){
            view.clearViews();
        }
    }

    public void resume(){
        paused = false;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler = new Handler(this);
        handler.sendEmptyMessageDelayed(4097,intervalMillis);
    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        clearAll();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 4097:
                dispatchNext();
                // Re-posting after each dispatch keeps the tick going until detaching removes all
                // pending handler messages.
                handler.sendEmptyMessageDelayed(4097,intervalMillis);
                break;
        }
        return true;
    }

    /**
     * Walks from the parent up to the root view and fails at the first ancestor that is not
     * VISIBLE; this view's own visibility is not checked.
     */
    private boolean isChainVisible(){
        boolean isVisible = true;
        View parend = (View)getParent();
        View root = getRootView();
        while (parend != root){
            if(parend.getVisibility() != View.VISIBLE){
                isVisible = false;
                break;
            }
            parend = (View) parend.getParent();
        }

        return isVisible;
    }

    public void addMessage(G message){
        if(!isChainVisible() || pendingMessages == null)
            return;

        // Messages for which isSelf is true go to the front of the queue so they are dispatched
        // next; others go to the back.
        if(message.isSelf()){
            pendingMessages.add(0,message);
        }else{
            pendingMessages.add(message);
        }
    }
    public void addMessage(G  ... messages){
        if(!isChainVisible() || pendingMessages == null)
            return;
        pendingMessages.addAll(Arrays.asList(messages));
    }

    public void addMessage(Collection<? extends G> collection){
        if(!isChainVisible() || pendingMessages == null)
            return;
        pendingMessages.addAll(collection);
    }



    public void dispatchNext(){
        //如果暂停或者队列为0 则跳出
        if(paused || pendingMessages == null || pendingMessages.size() <= 0 || !isChainVisible())
            return;
        for(BarrageActionView actionView : actionViews){
            if(actionView.hasIdleView()){
                try {
                    // The message is removed before the row takes it, so if addMessage throws, it
                    // is logged and dropped, not retried.
                    G msg = pendingMessages.remove(0);
                    actionView.addMessage(msg);
                } catch (Exception e) {
                    Log.e("BarrageLayout","add message error : ",e);
                }
                break;
            }
        }
    }

    /**
     * Does nothing before init, because pendingMessages is still null then.
     */
    public void clearAll(){
        if(pendingMessages != null){
            pendingMessages.clear();
            for(BarrageActionView actionView : actionViews){
                actionView.clearViews();
            }
        }
    }

    /**
     * Any visibility change, including to VISIBLE, empties the queue and hides running messages.
     */
    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);
        clearAll();
    }

}
