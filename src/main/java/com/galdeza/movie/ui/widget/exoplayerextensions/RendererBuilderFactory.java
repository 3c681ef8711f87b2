/*
 * Picks a renderer builder for a video by looking at its URL text; a missing model or URL yields
 * null.
 */
package com.galdeza.movie.ui.widget.exoplayerextensions;

import android.content.Context;
import android.net.Uri;

import com.galdeza.movie.ui.widget.layeredvideo.VideoObejct;

public class RendererBuilderFactory {
	
	public static ExoplayerWrapper.RendererBuilder createRendererBuilder(Context mContext , VideoObejct model){
		ExoplayerWrapper.RendererBuilder builder = null;
		if(model==null || model.getUrl()==null){
			return null;
		}
        // A URL containing "mp4" but not "m3u8" gets the extractor builder; anything else, such as
        // ".../a.m3u8?f=mp4", is treated as HLS.
        if(model.getUrl().indexOf("mp4")>-1 && model.getUrl().indexOf("m3u8")==-1){
        	builder = new ExtractorRendererBuilder(mContext,
        			ExoplayerUtil.getUserAgent(mContext),Uri.parse(model.getUrl()));
        }else{
        	builder = new HlsRendererBuilder(mContext, ExoplayerUtil.getUserAgent(mContext), model.getUrl());
        }
		return builder;
	}

}
