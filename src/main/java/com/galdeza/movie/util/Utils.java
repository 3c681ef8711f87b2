package com.galdeza.movie.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;

import com.galdeza.movie.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The day-sign icon shows today's day of the month in its layer R.id.today_icon_day, and is
 * brought up to date at midnight.
 */
public class Utils {

    public static void setTodayIcon(LayerDrawable icon, Context c, String timezone) {
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        DayOfMonthDrawable day = new DayOfMonthDrawable(c);
        day.setDayOfMonth(today.get(Calendar.DAY_OF_MONTH));
        icon.mutate();
        icon.setDrawableByLayerId(R.id.today_icon_day, day);
    }

    /** Runs the updater again just after the next midnight of the time zone. */
    public static void setMidnightUpdater(Handler h, Runnable r, String timezone) {
        if (h == null || r == null || timezone == null) {
            return;
        }
        long now = System.currentTimeMillis();
        Calendar next = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        next.setTimeInMillis(now);
        next.add(Calendar.DAY_OF_MONTH, 1);
        next.set(Calendar.HOUR_OF_DAY, 0);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 1);
        h.removeCallbacks(r);
        h.postDelayed(r, next.getTimeInMillis() - now);
    }

    public static String getTimeZone(Context context, Runnable callback) {
        return TimeZone.getDefault().getID();
    }

    private static class DayOfMonthDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect textBounds = new Rect();
        private String day = "1";

        DayOfMonthDrawable(Context c) {
            paint.setColor(c.getResources().getColor(R.color.color_0b605a));
            paint.setFakeBoldText(true);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        void setDayOfMonth(int day) {
            this.day = Integer.toString(day);
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            paint.setTextSize(bounds.height() * 0.5f);
            paint.getTextBounds(day, 0, day.length(), textBounds);
            canvas.drawText(day, bounds.centerX(), bounds.centerY() + textBounds.height() / 2f + bounds.height() * 0.08f, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
