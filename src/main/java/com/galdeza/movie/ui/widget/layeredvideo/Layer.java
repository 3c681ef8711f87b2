package com.galdeza.movie.ui.widget.layeredvideo;

import android.widget.FrameLayout;

/**
 * One layer of the player UI; each layer supplies its own FrameLayout to the LayerManager.
 */
public interface Layer {

	/**
	 * Creates a FrameLayout based on the LayerManager.
	 * @param lm LayerManager
	 */
	public FrameLayout createView(LayerManager lm);
	
	/**
	 * This function is called after a frame layout has been created for the Layer.
	 * @param lm The LayerManager
	 */
	public void onLayerDisplayed(LayerManager lm);
	
}
