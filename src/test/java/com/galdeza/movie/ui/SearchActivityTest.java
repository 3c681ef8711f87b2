package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.ui.fragment.SearchAllFragment;
import com.galdeza.movie.ui.fragment.SearchEmptyFragment;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search page as the home tab opens it with the hot word: hot list, history, five result tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    static void until(Host host, View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 150 && view.getVisibility() != visibility; i++) {
            host.run(100);
        }
        assertEquals(visibility, view.getVisibility());
    }

    @Test
    public void searchesTheWordKeepsItInTheHistoryAndClearsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Host host = new Host();
        Activity search = host.start(new Intent(app, SearchActivity.class).putExtra("hotWords", "流浪地球"));
        ListView hot = (ListView) search.findViewById(R.id.listview);
        until(host, hot, View.VISIBLE);
        assertEquals(1 + 3, hot.getAdapter().getCount());

        EditText input = (EditText) search.findViewById(R.id.search_input);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(host, search.findViewById(R.id.ll_search_ok), View.VISIBLE);
        TabLayout tabs = (TabLayout) search.findViewById(R.id.tablayout);
        String[] titles = {"全部(3)", "正片(1)", "预告(1)", "资讯(1)", "其他(0)"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) search.findViewById(R.id.viewpager)).getAdapter();
        assertTrue(pages.getItem(4) instanceof SearchEmptyFragment);
        SearchAllFragment all = (SearchAllFragment) pages.getItem(0);
        ListView results = (ListView) all.getView().findViewById(R.id.listview);
        for (int i = 0; i < 100 && results.getAdapter() == null; i++) {
            host.run(100);
        }
        assertEquals(3, results.getAdapter().getCount());
        View first = results.getAdapter().getView(0, null, results);
        assertEquals("流浪地球", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.findViewById(R.id.rl_layout).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.galdeza.movie.ui.PlayDetailActivity", play.getComponent().getClassName());
        assertEquals("1004", play.getStringExtra("mediaId"));

        assertEquals("流浪地球,", app.getSharedPreferences("saveSearch", Context.MODE_PRIVATE).getString("name", null));
        search.findViewById(R.id.iv_delete).performClick();
        assertEquals("", app.getSharedPreferences("saveSearch", Context.MODE_PRIVATE).getString("name", null));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_none).getVisibility());
    }

    @Test
    public void aSecondSearchShowsItsOwnResults() throws Exception {
        Host host = new Host();
        Activity search = host.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("hotWords", "流浪"));
        until(host, search.findViewById(R.id.listview), View.VISIBLE);
        EditText input = (EditText) search.findViewById(R.id.search_input);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(host, search.findViewById(R.id.ll_search_ok), View.VISIBLE);
        ViewPager pager = (ViewPager) search.findViewById(R.id.viewpager);
        for (int i = 0; i < 100 && !((FragmentPagerAdapter) pager.getAdapter()).getItem(0).isAdded(); i++) {
            host.run(100);
        }
        input.setText("周星驰");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TabLayout tabs = (TabLayout) search.findViewById(R.id.tablayout);
        for (int i = 0; i < 150 && !"全部(2)".equals(String.valueOf(tabs.getTabAt(0).getText())); i++) {
            host.run(100);
        }
        assertEquals("全部(2)", tabs.getTabAt(0).getText().toString());
        // the page the pager shows for the first tab is this search's
        SearchAllFragment all = (SearchAllFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(all.isAdded());
        ListView results = (ListView) all.getView().findViewById(R.id.listview);
        for (int i = 0; i < 100 && results.getAdapter() == null; i++) {
            host.run(100);
        }
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("长江七号", ((TextView) results.getAdapter().getView(0, null, results).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void opensWithoutAHotWordAsTheUserCentreStartsIt() throws Exception {
        Host host = new Host();
        Activity search = host.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        until(host, search.findViewById(R.id.listview), View.VISIBLE);
        assertEquals("", ((EditText) search.findViewById(R.id.search_input)).getText().toString());
    }
}
