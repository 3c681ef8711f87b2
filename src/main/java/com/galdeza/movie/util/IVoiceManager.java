/*
 * Contract for playing voice audio from a Uri, stopping it and releasing it.
 */
package com.galdeza.movie.util;

import android.net.Uri;

public interface IVoiceManager {
	public boolean start(Uri voicePath);
	public boolean stop();
	public void onDestory();
}
