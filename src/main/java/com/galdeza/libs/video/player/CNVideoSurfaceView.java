/*
 * A SurfaceView that measures itself to the video's aspect ratio inside the space its parent
 * offers. setVideoSize stores the frame size for the next measure pass; until both dimensions are
 * positive, the default measurement is kept.
 */
package com.galdeza.libs.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CNVideoSurfaceView extends SurfaceView {

	private int videoWidth;
	private int videoHeight;

	/**
	 * Results of computeMeasuredSize, read right after by onMeasure.
	 */
	private int measuredWidth;
	private int measuredHeight;

	public CNVideoSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CNVideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		computeMeasuredSize(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	public void setVideoSize(int width, int height) {
		videoWidth = width;
		videoHeight = height;
	}

	private void computeMeasuredSize(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		if (videoWidth > 0 && videoHeight > 0) {
			// get the size of the layout
			int specWidth = MeasureSpec.getSize(widthMeasureSpec);
			int specHeight = MeasureSpec.getSize(heightMeasureSpec);
			float specAspectRatio = (float) specWidth / (float) specHeight;
			float viewRatio = (float) videoWidth / (float) videoHeight;
			// A video wider than the box keeps the width and scales the height, otherwise the
			// height is kept; for example, an exact 1080x1920 box and a 1920x1080 video give 1.78
			// > 0.5625, so height = 1080*1080/1920 = 607.
			boolean needShrink = viewRatio > specAspectRatio;
			if (needShrink) {
				height = videoHeight * width / videoWidth;
			} else {
				width = videoWidth * height / videoHeight;
			}
		}
		measuredWidth = width;
		measuredHeight = height;
	}

}
