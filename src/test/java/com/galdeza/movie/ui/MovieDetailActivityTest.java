package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.ui.widget.MovieDetailPlayerView;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A film page as a film cell opens it (infoId), its cast, and a person page from the cast. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    static RecyclerView loaded(Host host, Activity page) throws InterruptedException {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        for (int i = 0; i < 150 && list.getAdapter() == null; i++) {
            host.run(100);
        }
        assertNotNull(list.getAdapter());
        return list;
    }

    @Test
    public void loadsTheFilmItWasOpenedForAndOpensAnActorsPage() throws Exception {
        Host host = new Host();
        Activity film = host.start(new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("infoId", "1002").putExtra("title", "海上钢琴师"));
        RecyclerView list = loaded(host, film);
        assertEquals("海上钢琴师", ((TextView) AtlasActivityTest.row(list, 1).itemView.findViewById(R.id.tv_name)).getText().toString());
        GridLayout cast = (GridLayout) AtlasActivityTest.row(list, 2).itemView.findViewById(R.id.layout_grid);
        // the two actors, then the director
        assertEquals(3, cast.getChildCount());
        assertEquals("比尔·努恩", ((TextView) cast.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        cast.getChildAt(1).performClick();
        Activity person = host.run(200);
        assertEquals(MoviePeopleActivity.class, person.getClass());
        RecyclerView rows = loaded(host, person);
        assertEquals("比尔·努恩", ((TextView) AtlasActivityTest.row(rows, 0).itemView.findViewById(R.id.tv_name)).getText().toString());
        // their one film among the related films
        assertEquals(1, ((android.view.ViewGroup) AtlasActivityTest.row(rows, 5).itemView.findViewById(R.id.layout_grid)).getChildCount());
    }

    @Test
    public void scrollingPastThePlayerShowsItsCoverAndClosingThePageLetsThePlayerGo() throws Exception {
        Host host = new Host();
        Activity film = host.start(new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class).putExtra("infoId", "1002"));
        RecyclerView list = loaded(host, film);
        host.run(100);
        MovieDetailPlayerView player = MovieDetailPlayerView.instance;
        player.findViewById(R.id.layout_play).performClick();
        assertEquals(android.view.View.GONE, player.layoutDefault.getVisibility());
        list.scrollBy(0, 2000);
        host.run(100);
        assertEquals(android.view.View.VISIBLE, player.layoutDefault.getVisibility());
        film.finish();
        host.run(100);
        assertNull(MovieDetailPlayerView.instance);
    }

    @Test
    public void theFilmsVideosAndPicturesTabsLoad() throws Exception {
        Host host = new Host();
        loaded(host, host.start(new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class).putExtra("infoId", "1004")));
        // as the film page's video and picture blocks open it
        Activity data = host.start(new Intent(RuntimeEnvironment.getApplication(), MovieDataActivity.class));
        RecyclerView videos = loaded(host, data);
        // the film's related videos: the other science fiction film
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals("流浪地球 预告片", ((TextView) AtlasActivityTest.row(videos, 0).itemView.findViewById(R.id.tv_home_movie_name)).getText().toString());
        data.findViewById(R.id.btn_pic).performClick();
        host.run(100);
        RecyclerView pictures = (RecyclerView) data.findViewById(R.id.recyclerView);
        for (int i = 0; i < 150 && pictures.getAdapter() == null; i++) {
            host.run(100);
            pictures = (RecyclerView) data.findViewById(R.id.recyclerView);
        }
        assertEquals(3, pictures.getAdapter().getItemCount());
    }

    @Test
    public void theCastOpensTheCastPageAndAnActorsPageWithTheirFilmsAndVideos() throws Exception {
        Host host = new Host();
        Activity film = host.start(new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class)
                .putExtra("infoId", "1004").putExtra("title", "流浪地球"));
        android.view.View castRow = AtlasActivityTest.row(loaded(host, film), 2).itemView;
        assertEquals(android.view.View.VISIBLE, castRow.findViewById(R.id.template_channel_more).getVisibility());
        castRow.findViewById(R.id.template_channel_more).performClick();
        Activity actors = host.run(200);
        assertEquals(MovieActorActivity.class, actors.getClass());
        RecyclerView roles = (RecyclerView) actors.findViewById(R.id.recyclerView);
        assertEquals(4, roles.getAdapter().getItemCount());
        GridLayout directors = (GridLayout) roles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_grid);
        assertEquals(1, directors.getChildCount());
        assertEquals("郭帆", ((TextView) directors.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        GridLayout players = (GridLayout) roles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_grid);
        assertEquals("吴京", ((TextView) players.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        directors.getChildAt(0).performClick();
        Activity director = host.run(200);
        assertEquals(MoviePeopleActivity.class, director.getClass());
        assertEquals("郭帆", ((TextView) AtlasActivityTest.row(loaded(host, director), 0).itemView.findViewById(R.id.tv_name)).getText().toString());
        director.finish();
        actors.finish();
        host.run(100);

        GridLayout cast = (GridLayout) castRow.findViewById(R.id.layout_grid);
        assertEquals("吴京", ((TextView) cast.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        cast.getChildAt(0).performClick();
        Activity person = host.run(200);
        assertEquals(MoviePeopleActivity.class, person.getClass());
        RecyclerView rows = loaded(host, person);
        GridLayout works = (GridLayout) AtlasActivityTest.row(rows, 2).itemView.findViewById(R.id.layout_grid);
        // 流浪地球 and its trailer
        assertEquals(2, works.getChildCount());
        assertEquals("流浪地球", ((TextView) works.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        AtlasActivityTest.row(rows, 6).itemView.findViewById(R.id.template_channel_more).performClick();
        Activity data = host.run(200);
        assertEquals(MovieDataActivity.class, data.getClass());
        assertEquals(1, loaded(host, data).getAdapter().getItemCount());
    }
}
