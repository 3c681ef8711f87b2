/*
 * The bluemobi fork's PhotoViewAttacher (no artifact under this name): the served chrisbanes
 * PhotoViewAttacher 1.2.4 under the fork's package name.
 */
package cn.bluemobi.dylan.photoview.library;

import android.widget.ImageView;

public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {
    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}
