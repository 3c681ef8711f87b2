package com.galdeza.movie.ui.widget.layeredvideo;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Util {

	/**
	 * Use this to create a LayoutParams for a view whose parent is a FrameLayout, a LinearLayout
	 * or a RelativeLayout.
	 * 
	 * @param view The surface view.
	 * @return LayoutParams matching the type of the parent.
	 * @throws IllegalArgumentException
	 */
	public static ViewGroup.LayoutParams getLayoutParamsBasedOnParent(View view, int width, int height) throws IllegalArgumentException {
		// The parent's type decides which LayoutParams subclass to build, since each layout reads
		// its own kind.
		ViewGroup.MarginLayoutParams marginLayoutParams;
		ViewParent parent = view.getParent();
		
		// Checked with instanceof, so a subclass of one of these layouts gets that layout's
		// params.
		if (parent instanceof FrameLayout) {
			marginLayoutParams = new FrameLayout.LayoutParams(width, height);
		}
		else if (parent instanceof RelativeLayout) {
			marginLayoutParams = new RelativeLayout.LayoutParams(width, height);
		}
		else if (parent instanceof LinearLayout) {
			marginLayoutParams = new LinearLayout.LayoutParams(width, height);
		}
		else {
			// Any other parent throws, including a view with no parent yet, because null matches
			// none of the checks.
			IllegalArgumentException e = new IllegalArgumentException("The PARENT of a FrameLayout container used by the " +
					"GoogleMediaFramework must be a LinearLayout, FrameLayout, or RelativeLayout. Please ensure that " +
					"the container is inside one of these three supported view groups.");
			throw e;
		}
		
		return marginLayoutParams;
	}
}
