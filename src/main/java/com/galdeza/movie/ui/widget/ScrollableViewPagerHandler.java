/*
 * A Handler that keeps calling onPagerChange on its callback. Once a SCROLL_VIEWPAGER message is
 * sent, each handled message schedules the next one 5000 ms later.
 */
package com.galdeza.movie.ui.widget;

import android.os.Handler;
import android.os.Message;

public class ScrollableViewPagerHandler extends Handler {
    public static final int SCROLL_VIEWPAGER =0 ;
    public ScrollableViewPager mScrollableViewPager;

    /**
     * Uses the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates it.
     */
    public ScrollableViewPagerHandler(ScrollableViewPager scrollableViewPager ) {
        this.mScrollableViewPager=scrollableViewPager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case SCROLL_VIEWPAGER:
                if (mScrollableViewPager!=null){
                    mScrollableViewPager.onPagerChange();
                }
                // Rescheduled even when the callback is null, so the loop continues until the
                // pending messages are removed from this handler.
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER, 5000);
                break;
        }
    }

    public interface ScrollableViewPager{
        public void onPagerChange();
    }
}
