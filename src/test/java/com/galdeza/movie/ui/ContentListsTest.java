package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.stubs.server.ReplacementServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The "more" lists of topics, news and promotions, started with the URLs their callers hand on. */
@RunWith(RobolectricTestRunner.class)
public class ContentListsTest {
    static final String FRONT = "http://api.video-service.example/front/";

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    static RecyclerView loadedList(Host host, Activity page) throws InterruptedException {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rvChannelList);
        for (int i = 0; i < 150 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            host.run(100);
        }
        return list;
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void topicsOpenTheirFilmList() throws Exception {
        Host host = new Host();
        Activity more = host.start(new Intent(RuntimeEnvironment.getApplication(), HomePageTopicMoreActivity.class)
                .putExtra("catalogName", "专题").putExtra("loadURL", FRONT + "topicApi/getTopicList.do"));
        assertEquals("专题", ((TextView) more.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = loadedList(host, more);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder topic = AtlasActivityTest.row(list, 0);
        topic.itemView.findViewById(R.id.list_item).performClick();
        Intent opened = started();
        assertEquals(TopicListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("宫崎骏与东方动画", opened.getStringExtra("title"));
    }

    @Test
    public void newsOpenAsPictureOrTextPages() throws Exception {
        Host host = new Host();
        Activity news = host.start(new Intent(RuntimeEnvironment.getApplication(), HomeInformationListActivity.class)
                .putExtra("catalogName", "资讯").putExtra("loadURL", FRONT + "informationApi/getInfoList.do"));
        RecyclerView list = loadedList(host, news);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = AtlasActivityTest.row(list, 0).itemView;
        assertEquals("流浪地球票房破纪录", ((TextView) first.findViewById(R.id.tv_information_title)).getText().toString());
        first.findViewById(R.id.list_item).performClick();
        assertEquals(AtlasActivity.class.getName(), started().getComponent().getClassName());
        AtlasActivityTest.row(list, 1).itemView.findViewById(R.id.list_item).performClick();
        Intent text = started();
        assertEquals(GraphicActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("n2", text.getStringExtra("infoId"));
    }

    @Test
    public void newsRowsKeepTheirDateHeightWhenRedrawn() throws Exception {
        Host host = new Host();
        Activity news = host.start(new Intent(RuntimeEnvironment.getApplication(), HomeInformationListActivity.class)
                .putExtra("catalogName", "资讯").putExtra("loadURL", FRONT + "informationApi/getInfoList.do"));
        RecyclerView list = loadedList(host, news);
        host.run(300);
        TextView date = (TextView) list.getChildAt(0).findViewById(R.id.tv_information_date);
        int height = date.getHeight();
        list.getAdapter().notifyDataSetChanged();
        host.run(300);
        list.getAdapter().notifyDataSetChanged();
        host.run(300);
        date = (TextView) list.getChildAt(0).findViewById(R.id.tv_information_date);
        assertEquals(height, date.getHeight());
    }

    @Test
    public void aNewsRefreshThatFailsEndsItsPull() throws Exception {
        // a list of two pages whose server fails after the first answer
        final java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
        ReplacementServer.route("/front/informationApi/failingList.do", ex -> {
            if (answered.getAndSet(true)) {
                ex.reply(500, "text/plain", "down");
            } else {
                ex.json("{\"code\":\"200\",\"ret\":{\"count\":2,\"list\":[]}}");
            }
        });
        Host host = new Host();
        Activity news = host.start(new Intent(RuntimeEnvironment.getApplication(), HomeInformationListActivity.class)
                .putExtra("catalogName", "资讯").putExtra("loadURL", FRONT + "informationApi/failingList.do"));
        RecyclerView list = (RecyclerView) news.findViewById(R.id.rvChannelList);
        for (int i = 0; i < 150 && list.getAdapter() == null; i++) {
            host.run(100);
        }
        PullToRefreshScrollView pull = (PullToRefreshScrollView) news.findViewById(R.id.pull_refresh_scrollview);
        // the pull at the list's end, as the view's touch handling makes it
        pull.setRefreshing(false);
        PullToRefreshBase.OnRefreshListener2<ScrollView> pulled = ReflectionHelpers.getField(pull, "mOnRefreshListener2");
        pulled.onPullUpToRefresh(pull);
        host.run(3000);
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void aTopicListThatCannotBeLoadedOrReadEndsItsLoading() throws Exception {
        ReplacementServer.route("/front/topicApi/unreadableList.do", ex -> ex.reply(200, "text/plain", "not a list"));
        // a list whose server fails after the first answer
        final java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
        ReplacementServer.route("/front/topicApi/failingList.do", ex -> {
            if (answered.getAndSet(true)) {
                ex.reply(500, "text/plain", "down");
            } else {
                ex.json("{\"code\":\"200\",\"ret\":{\"list\":[]}}");
            }
        });
        Host host = new Host();
        for (String address : new String[] {"topic list", FRONT + "topicApi/unreadableList.do"}) {
            Activity broken = host.start(new Intent(RuntimeEnvironment.getApplication(), HomePageTopicMoreActivity.class)
                    .putExtra("catalogName", "专题").putExtra("loadURL", address));
            View loading = broken.findViewById(R.id.rl_loading);
            for (int i = 0; i < 50 && loading.getVisibility() == View.VISIBLE; i++) {
                host.run(100);
            }
            assertEquals(address, View.GONE, loading.getVisibility());
            broken.finish();
            host.run(0);
        }

        Activity more = host.start(new Intent(RuntimeEnvironment.getApplication(), HomePageTopicMoreActivity.class)
                .putExtra("catalogName", "专题").putExtra("loadURL", FRONT + "topicApi/failingList.do"));
        RecyclerView list = (RecyclerView) more.findViewById(R.id.rvChannelList);
        for (int i = 0; i < 150 && list.getAdapter() == null; i++) {
            host.run(100);
        }
        PullToRefreshScrollView pull = (PullToRefreshScrollView) more.findViewById(R.id.pull_refresh_scrollview);
        pull.setRefreshing(false);
        PullToRefreshBase.OnRefreshListener2<ScrollView> pulled = ReflectionHelpers.getField(pull, "mOnRefreshListener2");
        pulled.onPullDownToRefresh(pull);
        host.run(3500);
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void newsPagesThatFailAreAskedForAgainByTheNextPull() throws Exception {
        // the first answer of each page fails
        final java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        ReplacementServer.route("/front/informationApi/retriedList.do", ex -> {
            String page = ex.param("pageNo", "");
            if (asked.contains(page)) {
                asked.add(page);
                ex.json("{\"code\":\"200\",\"ret\":{\"count\":2,\"list\":[]}}");
            } else {
                asked.add(page);
                ex.reply(500, "text/plain", "down");
            }
        });
        Host host = new Host();
        Activity news = host.start(new Intent(RuntimeEnvironment.getApplication(), HomeInformationListActivity.class)
                .putExtra("catalogName", "资讯").putExtra("loadURL", FRONT + "informationApi/retriedList.do"));
        host.run(1000);
        PullToRefreshScrollView pull = (PullToRefreshScrollView) news.findViewById(R.id.pull_refresh_scrollview);
        PullToRefreshBase.OnRefreshListener2<ScrollView> pulled = ReflectionHelpers.getField(pull, "mOnRefreshListener2");
        pulled.onPullDownToRefresh(pull);
        host.run(2000);
        pulled.onPullUpToRefresh(pull);
        host.run(2000);
        pulled.onPullUpToRefresh(pull);
        host.run(2000);
        assertEquals(java.util.Arrays.asList("1", "1", "2", "2"), asked);
    }

    @Test
    public void listsLeftBeforeTheirAnswerCameCloseQuietly() throws Exception {
        ReplacementServer.route("/front/slowList.do", ex -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.json("{\"code\":\"200\",\"ret\":{\"count\":1,\"list\":[]}}");
        });
        Host host = new Host();
        for (Class<?> page : new Class<?>[] {HomeInformationListActivity.class, HomePageTopicMoreActivity.class}) {
            Activity left = host.start(new Intent(RuntimeEnvironment.getApplication(), page)
                    .putExtra("catalogName", "列表").putExtra("loadURL", FRONT + "slowList.do"));
            left.finish();
            host.run(2000);
        }
    }
}
