package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.MoviePicList;
import com.galdeza.movie.ui.MovieDetailActivity;
import com.galdeza.movie.ui.adapter.PicListAdapter;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The pictures tab of a film's videos and pictures page: the stills of the film whose page was
 * opened last, on a two-column wall.
 */
public class MoviePicListFragment extends Fragment {

    private Subscription picListSub;

    public static MoviePicListFragment newInstance() {
        return new MoviePicListFragment();
    }

    /** The film of the film page that opened this screen (its "infoId"). */
    static String filmId() {
        return MovieDetailActivity.instance == null ? null : MovieDetailActivity.instance.getIntent().getStringExtra("infoId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_movie_data_list, container, false);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        picListSub = ApiServiceUtil.moviePicList(getActivity(), filmId()).subscribe(new Action1<MoviePicList>() {
            @Override
            public void call(MoviePicList picList) {
                if (picList.getRet() != null) {
                    recyclerView.setAdapter(new PicListAdapter(getActivity(), picList));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("MoviePicListFragment", "Failed to load picture list", throwable);
            }
        });
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ApiServiceUtil.unsubscribe(picListSub);
    }
}
