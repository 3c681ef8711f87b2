/*
 * Shows today's programme schedule for a live channel and marks the programme on air. onLoadData
 * reads the arguments, cancels any earlier request and asks for the EPG of the current yyyyMMdd
 * date. onNext stores the result, and onCompleted hands it to setPageData only when the error code
 * is "0" and the list is non-empty; otherwise the no-card image is shown. onInitLoadData fills the
 * adapter and runs checkEPGList, which flags each item and records update_time. While the fragment
 * is resumed, mHandler checks every 5 seconds and reruns checkEPGList once the clock passes
 * update_time.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.LiveEPGDetail;
import com.galdeza.movie.model.LiveEPGItem;
import com.galdeza.movie.ui.adapter.LiveDetailsListAdapter;
import com.galdeza.movie.ui.base.BaseLoadFragment;
import com.galdeza.movie.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Subscriber;
import rx.Subscription;

/**
 * @description: 详情-节目单
 */
public class DetailLiveEpgFragment extends BaseLoadFragment<LiveEPGDetail> {

    private static final int CHECK_LIST = 0x1002;
    /**
     * Recheck interval in milliseconds for CHECK_LIST messages.
     */
    private static final int TIME_CHECK_LIST = 5000;
    private String mDataId;
    private String mMediaId;
    private String title;
    @Bind(R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.iv_card_no)
    ImageView iv_card_no;
    /**
     * Start of the next programme, in seconds since midnight. It is -1 when the last item is on
     * air, which stops the handler from reflagging, because it needs a value above 0.
     */
    private int update_time = -1;
    private LiveEPGDetail liveEPGDetail;
    private Subscription liveEPGSub;
    @Bind(android.R.id.list)
    ListView mListView;

    /**
     * Created with the fragment so onActivityCreated and checkEPGList can use it before any data
     * arrives.
     */
    private LiveDetailsListAdapter adapter = new LiveDetailsListAdapter();

    public static DetailLiveEpgFragment newInstance(String id, String mediaId, String title) {
        DetailLiveEpgFragment fragment = new DetailLiveEpgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataId", id);
        bundle.putString("mediaId", mediaId);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_epg;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mListView != null) {
            mListView.setFastScrollEnabled(false);
            mListView.setCacheColorHint(0);
            mListView.setDividerHeight(0);
            // Uses the empty view held by the base class, not the bound "empty" layout, which is
            // hidden below.
            mListView.setEmptyView(mEmptyView);
            mListView.setAdapter(adapter);
            mListView.setBackgroundColor(getResources().getColor(android.R.color.white));
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLoadData() {
        if (getArguments() != null) {
            mDataId = getArguments().getString("dataId");
            mMediaId = getArguments().getString("mediaId");
            title = getArguments().getString("title");

        }


        // Cancels any earlier request so a reload cannot deliver two results.
        ApiServiceUtil.unsubscribe(liveEPGSub);
        liveEPGSub =
                ApiServiceUtil.getLiveEPGJson(getActivity(), mMediaId, StringUtils.formatDate(new Date(), "yyyyMMdd")).subscribe(new Subscriber<LiveEPGDetail>() {
                    @Override
                    public void onCompleted() {
                        stopRefresh();
                        // Checks are made here rather than in onNext. onNext only keeps the most
                        // recent emitted value.
                        if (liveEPGDetail.getErrorCode().equals("0") && liveEPGDetail.getDetails() != null && liveEPGDetail.getDetails().size() > 0) {
                            iv_card_no.setVisibility(View.GONE);
                            setPageData(liveEPGDetail);
                        } else {
                            iv_card_no.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopRefresh();
                        iv_card_no.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onNext(LiveEPGDetail liveEPG) {
                        liveEPGDetail = liveEPG;

                    }
                });
    }

    @Override
    protected void onInitLoadData(LiveEPGDetail pageData) {
        if (pageData != null) {
            if (adapter != null) {
                adapter.setData(mDataId, mMediaId, title, pageData.getDetails());
            }
            // Must run after setData, because it flags and selects from the adapter's new list.
            int select_id = checkEPGList();
            showConnectionFail("暂时没有节目单");
            if (mListView != null) {
                mListView.setSelection(select_id);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Schedules the first periodic check. onPause removes pending checks, so none run while
        // the fragment is paused.
        mHandler.sendEmptyMessageDelayed(CHECK_LIST, TIME_CHECK_LIST);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeMessages(CHECK_LIST);
    }

    private int getCurrentTime() {
        String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        return getTime(time);
    }

    /**
     * Parses "HH:mm:ss" into seconds since midnight. For example, "14:30:05" gives 14*3600 + 30*60
     * + 5 = 52205. The string needs three integer fields.
     */
    private int getTime(String time) {
        String[] times = time.split(":");
        int h = Integer.valueOf(times[0]) * 60 * 60;
        int m = Integer.valueOf(times[1]) * 60;
        int s = Integer.valueOf(times[2]);
        return h + m + s;
    }

    /**
     * Walks the items in order and flags each one: 0 for past, 1 for on air, 2 for upcoming. The
     * first item starting at or after now becomes 2 and sets update_time, its predecessor becomes
     * 1 and is selected, and later items become 2. If no item starts after now, the last item is
     * on air. For example, with starts 08:00, 10:00 and 12:00 at 11:00, the flags are 0, 1, 2,
     * select_id is 1 and update_time is 43200.
     */
    private int checkEPGList() {
        int select_id = 0;
        if (adapter.getList() != null) {
            if (adapter.getList().size() > 0) {
                int current_time = getCurrentTime();
                int state = 0;
                for (LiveEPGItem item : adapter.getList()) {
                    int item_time = getTime(item.getTime());
                    int index = adapter.getList().indexOf(item);
                    if (item_time >= current_time) {
                        if (state == 0) {
                            // When the very first item is still upcoming, nothing is flagged as on
                            // air and select_id stays 0.
                            if (index - 1 >= 0)
                            {
                                adapter.getList().get(index - 1)
                                       .setCurrent(1);

                                select_id = index - 1;
                            }
                            state = 2;
                            item.setCurrent(state);
                            update_time = getTime(item.getTime());
                        } else {
                            state = 2;
                            item.setCurrent(state);
                        }
                    } else {
                        if (state == 0 && index + 1 == adapter.getList().size()) {
                            item.setCurrent(1);
                            select_id = index;
                            update_time = -1;
                        } else {
                            item.setCurrent(0);
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        return select_id;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_LIST:
                    // Clears any duplicate so only one CHECK_LIST message is pending at a time.
                    mHandler.removeMessages(CHECK_LIST);
                    // Reflags only after the recorded next-programme start has passed, then
                    // reschedules itself either way.
                    if (update_time > 0 && getCurrentTime() >= update_time) {
                        int select_id = checkEPGList();
                        if (mListView != null) {
                            mListView.setSelection(select_id);
                        }
                    }
                    sendEmptyMessageDelayed(CHECK_LIST, TIME_CHECK_LIST);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the EPG request so its callbacks cannot reach views after the fragment is
        // destroyed.
        ApiServiceUtil.unsubscribe(liveEPGSub);
    }
}
