/*
 * Builds layout params of the type a view's current parent expects, so a new width and height can
 * be applied to the view without a params class mismatch.
 */
package com.galdeza.movie.ui.widget.vitamio;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Util {

	/******************************************************************************************************************
	 * Helper method used to get LayoutParams based on which ViewGroup (LinearLayout, FrameLayout, or RelativeLayout)
	 * the specified view is a child of.
	 *
	 * @param view - View object
	 ******************************************************************************************************************/
	public static ViewGroup.LayoutParams getLayoutParamsBasedOnParent(View view, int width, int height) throws IllegalArgumentException {

		ViewGroup.MarginLayoutParams layoutParams;

		// The parent is checked by type; a view that is not attached has a null parent, which
		// matches none of the cases and also throws.
		ViewParent parent = view.getParent();
		if (parent instanceof FrameLayout) {
			layoutParams = new FrameLayout.LayoutParams(width, height);
		} else if (parent instanceof RelativeLayout) {
			layoutParams = new RelativeLayout.LayoutParams(width, height);
		} else if (parent instanceof LinearLayout) {
			layoutParams = new LinearLayout.LayoutParams(width, height);
		} else {
			// Any parent that is not one of these three layouts, or a subclass of one, is rejected
			// here instead of getting generic params.
			throw new IllegalArgumentException(
					"The PARENT of a FrameLayout container used by the GoogleMediaFramework must be a LinearLayout, FrameLayout, or RelativeLayout. Please ensure that the container is inside one of these three supported view groups.");
		}

		return layoutParams;
	}
}
