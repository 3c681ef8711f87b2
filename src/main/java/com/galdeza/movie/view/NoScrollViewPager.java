/*
 * A ViewPager that, when scrolling is turned off, blocks finger drags in only one direction and
 * lets drags the other way through. The setters choose whether dragging is free and which
 * direction is blocked.
 */
package com.galdeza.movie.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
	private boolean isCanScroll = true;
	private float beforeX;
	private boolean isLeft = true;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isCanScroll)
			return super.dispatchTouchEvent(ev);
		else {

			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The down position is the baseline that later moves are measured from.
				beforeX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				// If isLeft is true, a move from x = 300 to x = 280 gives -20, and the event is
				// consumed. The baseline stays 300, so further drags the same way stay blocked.
				float motionValue = ev.getX()-beforeX;
				
				// swallow moves in the blocked direction
				if(isLeft==true){
					if (motionValue < 0) {
						return true;
					}else{
						// A move in the allowed direction becomes the new baseline before the
						// event is passed on to the pager.
						beforeX = ev.getX();
					}
					
				}else{
					if (motionValue > 0) {
						return true;
					}else{
						beforeX = ev.getX();
					}
			
				}
				break;
			case MotionEvent.ACTION_UP:

				break;
			}
			// Down, up, allowed moves and other actions all reach the normal ViewPager handling.
			return super.dispatchTouchEvent(ev);
		}
	}
	

	public boolean isScrollble() {
		return isCanScroll;
	}

	public void setScrollble(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}
	/**
	 * Passing true blocks drags toward the left (x decreasing), and passing false blocks drags
	 * toward the right.
	 */
	public void leftOrRight(boolean leftOrRight) {
		this.isLeft = leftOrRight;
	}
	public boolean isLeft() {
		return isLeft;
	}

}
