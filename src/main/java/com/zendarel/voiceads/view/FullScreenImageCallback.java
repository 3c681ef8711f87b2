/*
 * Receives the loaded close-icon bitmap for the full-screen ad and sets it on the target image
 * view.
 */
package com.zendarel.voiceads.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zendarel.voiceads.utils.imagecache.ImageLoader2;

class FullScreenImageCallback implements ImageLoader2.ImageLoadListener
{
	final FullScreenAdView adView;
	final ImageView imageView;
	
	FullScreenImageCallback( FullScreenAdView adView,ImageView imageView )
	{
		this.adView = adView;
		this.imageView = imageView;
	}
	
	@Override
	public void onLoaded(Bitmap bitmap)
	{		
        // A null bitmap leaves the view unchanged, so a failed load shows no icon.
        if( bitmap != null )
        {
        	imageView.setImageBitmap( bitmap );
        }
	}

}
