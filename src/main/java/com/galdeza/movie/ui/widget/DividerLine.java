package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given size between the rows (orientation 1, vertical lists) or columns (0) of a
 * RecyclerView, drawn with the drawable or colour given.
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private final int orientation;
    private Drawable drawable;
    private final Paint paint = new Paint();
    private int size = 1;

    public DividerLine(int orientation) {
        this.orientation = orientation;
    }

    public DividerLine(Context context, int orientation, int drawableRes) {
        this(orientation);
        drawable = ContextCompat.getDrawable(context, drawableRes);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
        drawable = null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect r = orientation == VERTICAL
                    ? new Rect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size)
                    : new Rect(child.getRight(), parent.getPaddingTop(), child.getRight() + size, parent.getHeight() - parent.getPaddingBottom());
            if (drawable != null) {
                drawable.setBounds(r);
                drawable.draw(c);
            } else {
                c.drawRect(r, paint);
            }
        }
    }
}
