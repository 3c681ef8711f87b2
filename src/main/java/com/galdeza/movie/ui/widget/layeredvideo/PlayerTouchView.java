/*
 * Turns touches on a video surface into a tap, a horizontal seek, or vertical brightness and
 * volume changes, reports them to a VideoTouchListener and shows overlays for the current change.
 * onTouchEvent records where a gesture starts, locks it to one direction once it travels far
 * enough and routes each move to a change_value_ method. Those methods turn the travel into a
 * percentage of the view size and pass on only the change since the last report, tracked in
 * change_percentage, which is reset when the finger lifts. The overlay bar width is scaled from
 * operationFullWidth, measured after layout.
 */
package com.galdeza.movie.ui.widget.layeredvideo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.R;

/**
 * 触屏事件的view
 */
public class PlayerTouchView extends RelativeLayout {
	
	private FrameLayout operation_volume_brightness;
	private ImageView operation_bg;
	private ImageView operation_percent;
	private ImageView operation_full;// 100%
	private TextView touch_progress;
	private int first_x;
	private int first_y;
	private boolean lr_move;//左右滑动
	private boolean ud_move;//上下滑动
	private boolean left_area;//左侧1/4
	private boolean right_area;//右侧1/4
	/**
	 * Stays true while the finger has moved no more than 30 px on either axis; on lift it decides
	 * between tap and swipe.
	 */
	private boolean return_clivk;//是否是click事件
	
	private final static int boundary = 50;//切换滑动方向的像素个数
	
	/**
	 * Percentage already reported in the current gesture; each report sends only the difference
	 * from it.
	 */
	private int change_percentage;

	
	public PlayerTouchView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public PlayerTouchView(Context context,AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.cnplayer_touchview, this);
        init();
	}
	
	public PlayerTouchView(Context context){
		this(context, null);
	}
	
	private void init(){
		touch_progress = (TextView) findViewById(R.id.touch_progress);
		operation_bg = (ImageView) findViewById(R.id.operation_bg);
		operation_volume_brightness = (FrameLayout) findViewById(R.id.operation_volume_brightness);
		operation_percent = (ImageView) findViewById(R.id.operation_percent);
		operation_full = (ImageView) findViewById(R.id.operation_full);
		// The width is read in a posted runnable because it is zero until the view has been laid
		// out.
		operation_full.post(new Runnable() {
			
			@Override
			public void run() {
				operationFullWidth = operation_full.getWidth();
			}
		});
	}

	private VideoTouchListener listener;
	
	public void setListener(VideoTouchListener listener) {
		this.listener = listener;
	}

	/**
	 * 视频准备完成后调用
	 */
	public void onPrepared(){

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int change_x = (int) event.getX();
		int change_y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Left quarter adjusts brightness, right quarter volume; on a 1000 px wide view that
			// means x < 250 or x > 750.
			int laft_right = getWidth() / 4;// 1/4
			first_x = (int) event.getX();
			first_y = (int) event.getY();
			left_area =  first_x < laft_right ? true : false ;
			right_area = first_x > getWidth() - laft_right ? true : false ;
			return_clivk = true;
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture is never a tap; end it like a lift.
			return_clivk = false;
		case MotionEvent.ACTION_UP:
			if (return_clivk) {
				if(listener!=null){
					listener.click();
				}
			} else {
				change_value_end();
			}
			// Direction locks and the reported percentage are reset so the next gesture starts
			// fresh.
			lr_move = false;
			ud_move = false;
			change_percentage = 0 ;
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive values mean the finger moved left or up from where it went down.
			int value_x = first_x - change_x;
			int value_y = first_y - change_y;
			
			if(	Math.abs(value_y)>30 || Math.abs(value_x)>30 ){
				return_clivk = false;
			}
			
			// Direction is chosen once per gesture; vertical wins when both axes pass 50 px in the
			// same event.
			if(!ud_move && !lr_move ){
				if(Math.abs(value_y)>boundary){
					ud_move = true;
				}else if(Math.abs(value_x)>boundary){
					lr_move = true;
				}
			}
			
			if(lr_move){
				change_value_progress(value_x);
			}else if(ud_move){
				if(left_area){
					change_value_brightness(value_y);
				}else if(right_area){
					change_value_volume(value_y);
				}else{
					// A vertical swipe in the middle half changes nothing, but once it drifts more
					// than 100 px sideways it turns into a seek.
					if(Math.abs(value_x)>100){
						lr_move = true;
					}
				}
			}
			break;
		}
		// Returning true claims the gesture, so this view keeps receiving MOVE and UP after DOWN.
		return true;
	}

	private void change_value_end(){
		// Only a seek is confirmed, with delta 0 and confirm true followed by the end call;
		// overlays are hidden after every swipe.
		if(listener!=null && lr_move){
			listener.change_value_progress(0, true);
			listener.change_value_end();
		}
		operation_volume_brightness.setVisibility(View.INVISIBLE);
		touch_progress.setVisibility(View.GONE);

	}
	
	// 100%的宽带
	private int operationFullWidth;
	// 上下滑动调节亮度
	/**
	 *
	 * @param value =>调节的值
	 */
	private void change_value_brightness(int value) {
		// On an 800 px tall view a 200 px upward swipe gives 25; if 10 was already reported, the
		// listener receives 15.
		int temp  = (int) (((float) value / getHeight()) * 100 );
		if(change_percentage == temp){
			return;
		}else{
			if(listener!=null && operation_volume_brightness!=null){
				int value_change = listener.change_value_brightness(temp - change_percentage);
				operation_bg.setImageResource(R.drawable.video_brightness_bg);
				operation_volume_brightness.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams params = operation_percent
						.getLayoutParams();
				// The listener's returned percentage sizes the bar: 40 on a 200 px full bar gives
				// 80 px.
				params.width = operationFullWidth * value_change / 100;
				operation_percent.setLayoutParams(params);
			}
			change_percentage = temp;
		}
	}

	// 上下滑动调节声音

	private void change_value_volume(int value) {
		int temp  = (int) (((float) value / getHeight()) * 100 );
		if(change_percentage == temp){
			return;
		}else{
			if(listener!=null && operation_volume_brightness!=null){
				int value_change = listener.change_value_volume(temp - change_percentage);
				operation_bg.setImageResource(R.drawable.video_volumn_bg);
				operation_volume_brightness.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams params = operation_percent
						.getLayoutParams();
				params.width = operationFullWidth * value_change / 100;
				operation_percent.setLayoutParams(params);
			}
			change_percentage = temp;
		}
	}

	/**
	 * 左右滑动调节进度
	 * @param value =>滑动的像素
	 */
	private void change_value_progress(int value) {
		// The sign is flipped below so a rightward drag is positive: 100 px right on a 1000 px
		// wide view makes temp -10 and, from 0, delta 10.
		int temp  = (int) (((float) value / getWidth()) * 100 );
		if(change_percentage == temp){
			return;
		}else{
			if(listener!=null && touch_progress!=null){
				String text = listener.change_value_progress(change_percentage - temp,false);
				// The label appears only when the listener returns non-empty text.
				if(!TextUtils.isEmpty(text)){
					touch_progress.setVisibility(View.VISIBLE);
					touch_progress.setText(text);
				}
			}
			change_percentage = temp;
		}
	}

	/**
	 * 触屏事件接口
	 */
	public interface VideoTouchListener {
		
		/**
		 * 当屏幕被点击的时候
		 */
		public void click();
		
		/**
		 * 改变亮度
		 * @param delta 手指滑动的百分比变化
		 * @return 新的百分比值
		 */
		public int change_value_brightness(int delta);
		
		/**
		 * 改变声音
		 * @param delta 手指滑动的百分比变化
		 * @return 新的百分比值
		 */
		public int change_value_volume(int delta);
		
		/**
		 * 改变进度
		 * @param delta 手指滑动的百分比变化
		 * @param confirm 是否结束调节
		 */
		public String change_value_progress(int delta,boolean confirm);
		
		/**
		 * 进度改变结束
		 */
		public void change_value_end();

	}

}
