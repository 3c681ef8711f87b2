package com.galdeza.movie.util;

import android.widget.ImageView;

import com.galdeza.movie.application.MovieApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows pictures from URLs through Universal Image Loader, with a placeholder while loading.
 */
public class ImageLoadUtil {
    private final ImageLoader loader = ImageLoader.getInstance();

    public ImageLoadUtil() {
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(MovieApplication.getContext()));
        }
    }

    public void displayImage(String url, ImageView imageView) {
        loader.displayImage(url, imageView);
    }

    public void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        loader.displayImage(url, imageView, options);
    }

    /** Memory and disc cached, with the placeholder shown while loading, for an empty URL and on failure. */
    public static DisplayImageOptions getDisplayImageOptions(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
