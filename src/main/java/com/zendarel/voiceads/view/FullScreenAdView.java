/*
 * Full-screen ad view that sizes itself to the screen width and a fraction of the screen height,
 * and attaches its container to the activity's content view. When show_time_fullscreen is "-1",
 * onRequestStart adds a close icon, and tapping it requests destruction. Otherwise onAdFinished
 * posts event 4 after a delay and reports tracking event 0.
 */
package com.zendarel.voiceads.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zendarel.voiceads.MIGUAdSize;
import com.zendarel.voiceads.bussiness.AdEnums;
import com.zendarel.voiceads.bussiness.AdEvents;
import com.zendarel.voiceads.device.DeviceInfo;
import com.zendarel.voiceads.utils.AdLog;
import com.zendarel.voiceads.utils.imagecache.CacheConfig;
import com.zendarel.voiceads.utils.imagecache.ImageLoader2;

public class FullScreenAdView extends AdView
{
    /**
     * Fraction of the screen height used for the ad's height; for example, 0.5 on a
     * 1920-pixel-high screen gives 960.
     */
    private float ratio;
    private String logTag = "FullScreenAdView";

    public FullScreenAdView(Context context,
            RelativeLayout container,
            String adPlaceId,
            AdEvents adEvents,
            float ratio)
    {
        super(context, container, adPlaceId, AdEnums.AdFormat.FULLSCREEN, adEvents);
        this.ratio = ratio;
    }

    public void setupWebView()
    {
        adEvents.requestDestroy();
    }

    /**
     * Fetches the close icon from the ad config's URL through the internal cache; the callback
     * sets the bitmap only if one arrives.
     */
    private void loadImage(ImageView imgView){    	
    	CacheConfig  config = new CacheConfig();
        config.setUrl(adConfig.closeIconUrl);
        config.setLocation(CacheConfig.CacheLocation.INTERNAL_CACHE);
        ImageLoader2 loader = new ImageLoader2(context, config);
        FullScreenImageCallback fullscreenImgCallback = new FullScreenImageCallback(this,imgView);
        loader.load(fullscreenImgCallback);

    }
    
    @Override
    public boolean isValidSize(MIGUAdSize size)
    {
        // Only sizes valid for FULLSCREEN are accepted.
        if (size.isSizeValid(MIGUAdSize.FULLSCREEN))
        {
            return true;
        }
        return false;
    }

	@Override
	public void onRequestStart() {
		// don't show close button if the show time is set with a value
        if ("-1".equals(adParams.getParameter("show_time_fullscreen")))
        {
        	// The view must have a ViewGroup parent here, because the close icon is added to that
        	// parent beside the ad.
        	ViewGroup layout = (ViewGroup) getParent();

        	// The close_widget tag marks an icon that was already added, so repeated calls do not
        	// stack icons.
        	for (int i = 0; i < layout.getChildCount(); i++) {
				if("close_widget".equals(layout.getChildAt(i).getTag())){
					return;
				}
			}
        	
        	DisplayMetrics metrics = getResources().getDisplayMetrics();;
        	float density = metrics.density;
        	// The shorter screen side serves as the width, so in landscape the icon is placed
        	// relative to the screen height.
        	int screenWidth =  Math.min(metrics.widthPixels, metrics.heightPixels);
        	
        	final int closeSize = (int) (25 * density);
        	final int margin = (int) (closeSize * 0.5);
        	ImageView imgView = new ImageView(context);
        	
        	RelativeLayout.LayoutParams  lp = new RelativeLayout.LayoutParams(closeSize, closeSize);
        	lp.topMargin = margin;
        	// At density 2.0, closeSize is 50 and margin is 25; on a 1080-pixel short side the
        	// left margin is 1080-50-25=1005, leaving the icon 25 px from the top and right.
        	lp.leftMargin = screenWidth - closeSize - margin;
        	imgView.setTag("close_widget");
            layout.addView(imgView, lp);
         	loadImage(imgView);
         	imgView.setOnClickListener(new FullScreenCloseListener(this));
        }
	}

	@Override
	public void onAdFinished() {
        String showTimeString = adParams.getParameter("show_time_fullscreen");
        int showTime = 0;
        try
        {
        	// A missing or non-numeric value throws here and leaves showTime at 0, which then
        	// takes the default delay of 3000.
        	showTime = Integer.parseInt(showTimeString);
        }
        catch (NumberFormatException e)
        {
        	AdLog.warn("Ad_Android_SDK", "Invalid setting of fullscreen show time!");
        	e.printStackTrace();
        }
        
        // With -1 the close icon ends the ad, so no timed event or tracking report is sent.
        if (showTime != -1)
        {
	        // For example, 5000 is used as is, while 2000 or 15000 become 3000.
	        if (showTime >= 3000 && showTime <= 10000)
	        {
	            requestManager.sendEventDelayed(4, showTime);
	        }
	        else
	        {
	            requestManager.sendEventDelayed(4, 3000);
	        }
	        statsReporter.report(0, adConfig.trackingUrls, adParams.getAdUnitId());
        }
	}
	
	@Override
	public void createLayout() 
	{
		// Gravity.TOP puts the ad at the top of the container.
		container.setGravity( Gravity.TOP );		
		// Width is the full screen width; height is the screen height times ratio.
		setLayoutParams(DeviceInfo.getScreenWidth( context ), (int)( (DeviceInfo.getScreenHeight(context))* ratio ) );	
		onLayoutReady();
	}

	/**
	 * 设置全屏容器到对应的activity上
	 */
	@Override
	protected void onLayoutReady()
	{
		try 
		{
			// Attaches only once: a container that already has a parent is left in place, and
			// failures are only logged.
			if( container.getParent() == null )
				activity.addContentView( container, 
					new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT ) );
		} 		
		catch (Exception e) 
		{
			AdLog.error( "Ad_Android_SDK", logTag + " attachToActivity:" + e.toString() );
		}

	}
}
