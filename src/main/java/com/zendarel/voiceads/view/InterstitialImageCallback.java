/*
 * Sets a loaded bitmap on the interstitial's image view once the image loader finishes.
 */
package com.zendarel.voiceads.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zendarel.voiceads.utils.imagecache.ImageLoader2;

class InterstitialImageCallback implements ImageLoader2.ImageLoadListener
{
	final InterstitialAdView adView;
	final ImageView imageView;
	
	InterstitialImageCallback( InterstitialAdView adView, ImageView imageView )
	{
		this.adView = adView;
		this.imageView = imageView;
	}
	
	@Override
	public void onLoaded( Bitmap bitmap )
	{
        // A null bitmap is ignored, leaving whatever image the view already had.
        if( bitmap != null )
        {
            imageView.setImageBitmap( bitmap );
        }
	}

}
