/*
 * Two no-argument callbacks, one for pausing, one for playing.
 */
package com.galdeza.movie.ui.widget.exoplayerextensions;

public interface PlayerControlCallback {
	
	public void onPause();
	
	public void onPlay();

}
