package com.galdeza.movie.ui.widget;

import android.content.Context;

public class BadgeFactory {

    public static BadgeView createDot(Context context) {
        return new BadgeView(context);
    }
}
