package com.galdeza.movie.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galdeza.movie.WebViewActivity;

/**
 * Opens the target of an ad or banner link: a web address in the app's web page screen.
 */
public class Processor {

    public static void ADProcessor(Context context, String link) {
        if (link != null && link.startsWith("http")) {
            context.startActivity(new Intent(context, WebViewActivity.class).setData(Uri.parse(link)));
        }
    }
}
