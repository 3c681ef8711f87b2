/*
 * Shows an ad image centred in a view, with a close button pinned to the image's top-right corner.
 * showFullScreenAd adds the view as a separate window through the activity's window manager, and
 * the close button removes it through that same manager.
 */
package com.welsario;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdeza.movie.R;

public class FullScreenView extends RelativeLayout
{
	ImageView ad;
	ImageView closeBtn;
	Activity activity;
	View parent;

	public FullScreenView(Activity activity)
	{
		super(activity);
		this.activity = activity;

		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		setLayoutParams(rlParams);
		setBackgroundColor(Color.TRANSPARENT);

		this.ad = new ImageView(activity);
		this.ad.setImageResource(R.drawable.abc_ab_share_pack_holo_dark);

		RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		p1.addRule(RelativeLayout.CENTER_IN_PARENT);

		// CENTER_INSIDE scales the image down to fit, never up, and keeps its aspect ratio.
		this.ad.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// The close button's rules below read this id, so it must be set before them.
		this.ad.setId(2131169536);
		this.ad.setBackgroundColor(Color.TRANSPARENT);

		addView(this.ad, p1);

		this.closeBtn = new ImageView(activity);
		this.closeBtn.setImageResource(R.drawable.abc_ab_bottom_solid_light_holo);

		this.closeBtn.setId(2131169537);

		RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		p2.addRule(RelativeLayout.ALIGN_TOP, this.ad.getId());
		p2.addRule(RelativeLayout.ALIGN_RIGHT, this.ad.getId());

		addView(this.closeBtn, p2);
		this.closeBtn.setOnClickListener(new CloseClickListener());
	}

	public void setViewParent(View parent)
	{
		this.parent = parent;
	}

	public void showFullScreenAd() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

		// Priority phone is a system overlay type, so the window sits above ordinary app windows.
		params.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
		// Assigning rather than OR-ing replaces any default flags; since the window is not
		// focusable, touches outside the ad reach the windows behind it.
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		this.activity.getWindowManager().addView(this, params);
	}

	private class CloseClickListener implements View.OnClickListener
	{
		private CloseClickListener()
		{
		}

		public void onClick(View v) {
			FullScreenView.this.activity.getWindowManager().removeView(FullScreenView.this);
		}
	}
}
