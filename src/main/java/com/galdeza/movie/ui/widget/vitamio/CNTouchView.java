/*
 * Turns touches on the video area into player gestures and draws their feedback. onTouchEvent
 * records where a gesture starts and classifies it as a tap, a horizontal seek, or a vertical
 * brightness or volume drag. It passes relative percentage changes to a VideoTouchListener. The
 * listener answers with a new level or a progress label, which this view shows in the inflated
 * level bar or the progress text. Fields hold the state of one gesture from ACTION_DOWN until
 * ACTION_UP or ACTION_CANCEL. Without a listener, gestures are still tracked but nothing is
 * reported.
 */
package com.galdeza.movie.ui.widget.vitamio;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.R;

/**
 * 带触摸滑动手势的RelativeLayout
 */
public class CNTouchView extends RelativeLayout {
	private VideoTouchListener listener;
	private static final int boundary = 50;// 判定为上下或左右滑动的最小移动距离，50px
	private int first_x;
	private int first_y;
	/**
	 * Holds the cumulative percentage already reported in the current gesture, so each move sends
	 * only the difference since the last report; it is reset to 0 when the gesture ends.
	 */
	private int change_percentage;// 亮度、音量和进度变化的百分比
	private boolean right_area;// 是否屏幕右侧区域，变化音量
	private boolean left_area;// 是否屏幕左侧区域，变化亮度
	private boolean lr_move;// 左右滑动
	private boolean ud_move;// 上下滑动
	private boolean return_clivk;// 点击事件

	private TextView touch_progress;
	private FrameLayout operation_volume_brightness;
	private ImageView operation_bg;
	private ImageView operation_full;
	private ImageView operation_percent;
	private int operationFullWidth;
	private ProgressBar progressBar;

	public CNTouchView(Context context) {
		this(context, null);
	}

	public CNTouchView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CNTouchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.cnplayer_touchview, this);
		init();
	}

	private void init() {
		touch_progress = (TextView) findViewById(R.id.touch_progress);
		operation_bg = (ImageView) findViewById(R.id.operation_bg);
		operation_volume_brightness = (FrameLayout) findViewById(R.id.operation_volume_brightness);
		operation_percent = (ImageView) findViewById(R.id.operation_percent);
		operation_full = (ImageView) findViewById(R.id.operation_full);
		// The width is read in a posted runnable, after layout, because it is 0 while the view is
		// being built; until that runs, operationFullWidth is 0 and the level fill is drawn with
		// no width.
		operation_full.post(new Runnable() {
			@Override
			public void run() {
				operationFullWidth = operation_full.getWidth();
			}
		});
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
	}

	public void setListener(VideoTouchListener listener) {
		this.listener = listener;
	}

	/**
	 * Hides the loading spinner once playback is ready; the null check covers a layout that has no
	 * progressBar id.
	 */
	public void onPrepared(){
		if (progressBar != null){
			progressBar.setVisibility(View.GONE);
		}
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				/**
				 * 将屏幕（视频区域）分成左中右三个部分，实现点击和滑动时的不同效果<br>
				 *
				 * 区域长度定义<br>
				 * control_area_width = 全屏长度 / 4
				 */
				int control_area_width = getWidth() / 4;

				first_x = (int) event.getX();
				first_y = (int) event.getY();
				// 判断手势是否在屏幕两端
				left_area = first_x < control_area_width;
				// For a 1080 px wide view the edge width is 270. A press at x < 270 is in the left
				// (brightness) area and one at x > 810 is in the right (volume) area. Anything
				// between is the middle, where a vertical drag changes nothing.
				right_area = !(first_x <= getWidth() - control_area_width);

				// Every press starts as a possible tap; a move beyond 30 px in either direction,
				// or a cancel, clears it.
				return_clivk = true;
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture is never a tap; end it like a lift.
				return_clivk = false;
			case MotionEvent.ACTION_UP:
				// 点击事件
				if (return_clivk) {
					if (listener != null) {
						listener.click();
					}
				}else {
					change_value_end();
				}
				// Both axis flags and the reported percentage are reset so the next press starts a
				// fresh gesture.
				lr_move = false;
				ud_move = false;
				change_percentage = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				// Offsets are measured as start minus current position, so moving the finger up or
				// left gives positive values.
				int move_x = first_x - x;
				int move_y = first_y - y;
				if (Math.abs(move_y) > 30 || Math.abs(move_x) > 30){
					return_clivk = false;
				}

				// The axis is chosen once per gesture, on the first move beyond 50 px. The
				// vertical test runs first, so a diagonal move past both limits counts as
				// vertical.
				if (!ud_move && !lr_move) {
					if (Math.abs(move_y) > boundary) {
						// 上下滑动
						ud_move = true;
					} else if (Math.abs(move_x) > boundary) {
						// 左右滑动
						lr_move = true;
					}
				}
				if (lr_move) {
					// 连续滑动时更新进度
					change_value_progress(move_x);
					break;
				} else if (ud_move) {
					if (left_area) {
						// 左侧屏幕，变化亮度
						change_value_brightness(move_y);
						break;
					} else if (right_area) {
						// 右侧屏幕，变化声音
						change_value_volume(move_y);
						break;
					} else {
						// In the middle area a vertical drag becomes a seek once the horizontal
						// offset passes 100 px; from the next move on, the lr_move branch above
						// takes over.
						if (Math.abs(move_x) > 100) {
							lr_move = true;
							break;
						}
					}
				}
				break;
		}
		// Consuming every event, including ACTION_DOWN, is what keeps the later MOVE and UP events
		// coming to this view.
		return true;
	}

	/**
	 * 滑动完成后，隐藏操作效果
	 */
	private void change_value_end() {
		// Only a seek gesture is committed here, with a zero change and skipPlay true followed by
		// change_value_end; brightness and volume changes were already applied while moving.
		if (listener != null) {
			if (lr_move) {
				listener.change_value_progress(0, true);
				listener.change_value_end();
			}
		}
		operation_volume_brightness.setVisibility(View.INVISIBLE);
		touch_progress.setVisibility(View.GONE);
	}

	private void change_value_brightness(int move_size) {
		// Example: in a 1000 px tall view, dragging up 150 px gives 15; if 10 was already
		// reported, the listener receives +5. The value is truncated to an integer, so moves under
		// 1% of the height report nothing.
		int percentage = (int) (move_size / (float) (getHeight()) * 100);
		if (change_percentage != percentage) {
			if (listener != null && operation_volume_brightness != null) {
				int size = listener.change_value_brightness(percentage - change_percentage);
				operation_bg.setImageResource(R.drawable.video_brightness_bg);
				operation_volume_brightness.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams lp = operation_percent.getLayoutParams();
				// The returned level scales the fill as a percentage of the full bar: with a 200
				// px bar and size 40 the fill is 80 px wide.
				lp.width = operationFullWidth * size / 100;
				operation_percent.setLayoutParams(lp);
			}
			change_percentage = percentage;
		}
	}

	private void change_value_volume(int move_size) {
		int percentage = (int) (move_size / (float) (getHeight()) * 100);
		if (change_percentage != percentage) {
			if (listener != null && operation_volume_brightness != null) {
				int size = listener.change_value_volume(percentage - change_percentage);
				operation_bg.setImageResource(R.drawable.video_volumn_bg);
				operation_volume_brightness.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams lp = operation_percent.getLayoutParams();
				lp.width = operationFullWidth * size / 100;
				operation_percent.setLayoutParams(lp);
			}
			change_percentage = percentage;
		}
	}

	private void change_value_progress(int move_size) {
		// Progress uses the view width, and the sign is flipped when reporting so a rightward move
		// is positive. In a 1000 px wide view, moving 200 px right gives move_x -200 and
		// percentage -20, sent as 0 - (-20) = +20.
		int percentage = (int) (move_size / (float) (getWidth()) * 100);
		if (change_percentage != percentage) {
			if (listener != null && touch_progress != null) {
				String size = listener.change_value_progress(change_percentage - percentage, false);
				// The label is updated only when the listener returns text; an empty or null
				// result leaves the previous label as it was.
				if (!TextUtils.isEmpty(size)) {
					touch_progress.setVisibility(View.VISIBLE);
					touch_progress.setText(size);
				}
			}
			change_percentage = percentage;
		}
	}

	/**
	 * Implemented by the player to apply gestures. The volume and brightness calls return the
	 * resulting level that sizes the indicator bar, and the progress call returns the text for the
	 * progress label.
	 */
	public interface VideoTouchListener {
		void click();

		void change_value_end();

		/**
		 *
		 * @param percent  百分比，负数表示减，正数表示加，表示进度条百分比
		 * @param skipPlay 是否更新播放进度
		 * @return 							进度描述
		 */
		String change_value_progress(int percent, boolean skipPlay);

		/**
		 * @param percent 百分比，负数表示减，正数表示加，表示音量百分比
		 * @return 					音量百分比
		 */
		int change_value_volume(int percent);

		/**
		 * @param percent 百分比，负数表示减，正数表示加，表示亮度百分比
		 * @return 						亮度百分比
		 */
		int change_value_brightness(int percent);
	}
}
