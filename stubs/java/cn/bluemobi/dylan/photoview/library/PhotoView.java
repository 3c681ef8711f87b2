/*
 * The bluemobi fork's PhotoView (no artifact under this name): the served chrisbanes PhotoView
 * 1.2.4 under the fork's package name, where a tap also goes to the view's click listener (the
 * zoom handling takes the view's touches, so a plain click listener would never hear of it).
 */
package cn.bluemobi.dylan.photoview.library;

import android.content.Context;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(listener);
        setOnViewTapListener(listener == null ? null : new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                listener.onClick(view);
            }
        });
    }
}
