/*
 * The bluemobi fork's PhotoView (no artifact under this name): the served chrisbanes PhotoView
 * 1.2.4 under the fork's package name.
 */
package cn.bluemobi.dylan.photoview.library;

import android.content.Context;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }
}
