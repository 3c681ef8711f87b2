package com.galdeza.movie.ui.homePage.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void load(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    public static void load(Context context, String url, ImageView iv, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).into(iv);
    }
}
