/*
 * Image-load listener for BootScreenAdLoader2 that ignores the loaded bitmap; the loader reads the
 * cached path from the image loader instead.
 */
package com.zendarel.voiceads.bussiness.bootscreen;

import android.graphics.Bitmap;

import com.zendarel.voiceads.utils.imagecache.ImageLoader2;

class ImageLoadCallback implements ImageLoader2.ImageLoadListener {
	final BootScreenAdLoader2 owner;

	ImageLoadCallback(BootScreenAdLoader2 loader) {
		owner = loader;
	}

	@Override
	public void onLoaded(Bitmap bitmap) {

	}

}
