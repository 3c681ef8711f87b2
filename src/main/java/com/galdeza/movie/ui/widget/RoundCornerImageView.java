package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A poster image with rounded corners; a drawee view, so layouts that serve both it and
 * SimpleDraweeView casts hold one view.
 */
public class RoundCornerImageView extends SimpleDraweeView {

    public RoundCornerImageView(Context context) {
        super(context);
        round();
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        round();
    }

    private void round() {
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(8 * getResources().getDisplayMetrics().density));
    }
}
