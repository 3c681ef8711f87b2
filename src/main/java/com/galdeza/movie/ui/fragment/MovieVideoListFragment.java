package com.galdeza.movie.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.MovieDetail;
import com.galdeza.movie.ui.PlayDetailActivity;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The videos tab of a film's videos and pictures page: the film's related videos (those of its
 * page's video block), each opening the player.
 */
public class MovieVideoListFragment extends Fragment {

    private Subscription videoListSub;

    public static MovieVideoListFragment newInstance() {
        return new MovieVideoListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_movie_data_list, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        videoListSub = ApiServiceUtil.movieDetail(getActivity(), MoviePicListFragment.filmId()).subscribe(new Action1<MovieDetail>() {
            @Override
            public void call(MovieDetail movieDetail) {
                if ("200".equals(movieDetail.getCode())) {
                    recyclerView.setAdapter(new VideoAdapter(movieDetail.getRet().getMovieAboutList().getChildList()));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("MovieVideoListFragment", "movie detail request failed", throwable);
            }
        });
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ApiServiceUtil.unsubscribe(videoListSub);
    }

    private class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        private final List<MovieDetail.RetBean.MovieAboutListBean.ChildListBean> items;

        VideoAdapter(List<MovieDetail.RetBean.MovieAboutListBean.ChildListBean> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_topic_movie, parent, false);
            view.setOnClickListener(this);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MovieDetail.RetBean.MovieAboutListBean.ChildListBean item = items.get(position);
            Glide.with(getActivity()).load(Uri.parse(item.getPic())).into((ImageView) holder.itemView.findViewById(R.id.sdv_home_movie_poster));
            ((TextView) holder.itemView.findViewById(R.id.tv_home_movie_name)).setText(item.getTitle());
            holder.itemView.setTag(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onClick(View v) {
            MovieDetail.RetBean.MovieAboutListBean.ChildListBean item = (MovieDetail.RetBean.MovieAboutListBean.ChildListBean) v.getTag();
            startActivity(new Intent(getActivity(), PlayDetailActivity.class)
                    .putExtra("title", item.getTitle()).putExtra("mediaId", item.getDataId()).putExtra("pic", item.getPic()));
        }
    }
}
