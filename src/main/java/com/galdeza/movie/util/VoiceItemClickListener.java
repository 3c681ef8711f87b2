/*
 * Callback that receives the Uri of a sound when a voice item is clicked.
 */
package com.galdeza.movie.util;

import android.net.Uri;

public interface VoiceItemClickListener {
	public void onItemClick(Uri soundPath);

}
