/*
 * Feeds a RecyclerView a fixed seven-row detail page for one MovieDetail, each row a custom widget
 * built in code instead of inflated from a layout. getItemViewType turns a row position into a
 * type constant, onCreateViewHolder turns that constant into a holder wrapping a new widget, and
 * onBindViewHolder picks the widget by holder class and hands it the shared MovieDetail. The row
 * count, the position switch and the type switch must stay in step, so adding a row means changing
 * all three and adding a holder class.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galdeza.movie.model.MovieDetail;
import com.galdeza.movie.ui.widget.MovieDetailAboutMovieView;
import com.galdeza.movie.ui.widget.MovieDetailAboutVideoView;
import com.galdeza.movie.ui.widget.MovieDetailActorView;
import com.galdeza.movie.ui.widget.MovieDetailInfoView;
import com.galdeza.movie.ui.widget.MovieDetailInformationView;
import com.galdeza.movie.ui.widget.MovieDetailPlayerView;
import com.galdeza.movie.ui.widget.MovieDetailPosterView;

public class MovieDetailAdapter extends RecyclerView.Adapter{

    /**
     * Used to construct every row widget; the parent ViewGroup passed to onCreateViewHolder plays
     * no part in building them.
     */
    private Context context;
    /**
     * The single model every data-taking row binds from; it is set once in the constructor and
     * nothing replaces it, so showing other data takes a new adapter.
     */
    private MovieDetail data;

    /**
     * RecyclerView view types; their values do not follow row order, see getItemViewType.
     */
    private static final int ITEM_PLAYER =0;
    private static final int ITEM_MOVIEINFO=1;
    private static final int ITEM_ACTOR=2;
    private static final int ITEM_INFORMATION=3;
    private static final int ITEM_ABOUTMOVIE=4;
    private static final int ITEM_ABOUTVIDEO=5;
    private static final int ITEM_POSTERS=6;

    public MovieDetailAdapter(Context context,MovieDetail data) {
        this.context = context;
        this.data= data;
    }

    @Override
    public int getItemViewType(int position) {
        // The default covers any position outside 0 to 6, which would then be treated as a player
        // row.
        int type =ITEM_PLAYER;
        switch (position){
            case 0:
                type = ITEM_PLAYER;
                break;
            case 1:
                type = ITEM_MOVIEINFO;
                break;
            case 2:
                type = ITEM_ACTOR;
                break;
            // From here the order departs from the constant values: position 3 gives
            // ITEM_ABOUTVIDEO (5), 4 gives ITEM_POSTERS (6), 5 gives ITEM_INFORMATION (3) and 6
            // gives ITEM_ABOUTMOVIE (4), so the page reads player, info, actors, about-video,
            // posters, information, about-movie.
            case 3:
                type = ITEM_ABOUTVIDEO;
                break;
            case 4:
                type = ITEM_POSTERS;
                break;
            case 5:
                type =ITEM_INFORMATION;
                break;
            case 6:
                type =ITEM_ABOUTMOVIE;
                break;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Each branch builds its widget from the adapter context once per holder; RecyclerView
        // reuses holders, so later binds reach the same widget. Only the seven type constants
        // produce a holder.
        RecyclerView.ViewHolder holder = null;
        switch (type){
            case ITEM_PLAYER:
                holder = new MovieDetailPlayerHolder(new MovieDetailPlayerView(context));
                break;
            case ITEM_MOVIEINFO:
                holder = new MovieDetailInfoHolder(new MovieDetailInfoView(context));
                break;
            case ITEM_ACTOR:
                holder =new MovieDetailActorHolder(new MovieDetailActorView(context));
                break;
           case ITEM_INFORMATION:
                holder =new MovieDetailInformationHolder(new MovieDetailInformationView(context));
                break;
            case ITEM_ABOUTMOVIE:
                holder =new MovieDetailAboutMovieHolder(new MovieDetailAboutMovieView(context));
                break;
            case ITEM_ABOUTVIDEO:
                holder =new MovieDetailAboutVideoHolder(new MovieDetailAboutVideoView(context));
                break;
            case ITEM_POSTERS:
                holder =new MovieDetailPosterHolder(new MovieDetailPosterView(context));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch goes by holder class rather than position, so a recycled holder always gets the
        // call that matches its widget. Six of the seven widgets receive the shared data; the
        // information row's addItems takes no argument.
        if(viewHolder instanceof MovieDetailInfoHolder){
            MovieDetailInfoHolder myHolder = (MovieDetailInfoHolder) viewHolder;
            myHolder.movieDetailInfoView.setData(data);
        }else if(viewHolder instanceof MovieDetailPlayerHolder){
            MovieDetailPlayerHolder myHolder = (MovieDetailPlayerHolder) viewHolder;
            myHolder.movieDetailPlayerView.setData(data);
        }else if(viewHolder instanceof MovieDetailInformationHolder){
            MovieDetailInformationHolder myHolder = (MovieDetailInformationHolder) viewHolder;
            myHolder.movieDetailInformationView.addItems();
        }else if(viewHolder instanceof MovieDetailActorHolder) {
            MovieDetailActorHolder myHolder = (MovieDetailActorHolder) viewHolder;
            myHolder.movieDetailActorView.addItems(data);
        }else if(viewHolder instanceof  MovieDetailAboutMovieHolder){
            MovieDetailAboutMovieHolder myHolder = (MovieDetailAboutMovieHolder) viewHolder;
            myHolder.movieDetailAboutMovieView.addItems(data);
        }else if(viewHolder instanceof  MovieDetailAboutVideoHolder){
            MovieDetailAboutVideoHolder myHolder = (MovieDetailAboutVideoHolder) viewHolder;
            myHolder.movieDetailAboutVideoView.addItems(data);
        }else if(viewHolder instanceof  MovieDetailPosterHolder){
            MovieDetailPosterHolder myHolder = (MovieDetailPosterHolder) viewHolder;
            myHolder.movieDetailPosterView.addItems(data);
        }

    }

    @Override
    public int getItemCount() {
        // Fixed at seven to match positions 0 through 6 in getItemViewType; it does not depend on
        // what data contains.
        return 7;
    }

    //================== inner =========================//

    private class MovieDetailInformationHolder extends RecyclerView.ViewHolder {

        /**
         * Each holder keeps its itemView under the concrete widget type so onBindViewHolder can
         * call setData or addItems without casting itemView.
         */
        public MovieDetailInformationView movieDetailInformationView;

        public MovieDetailInformationHolder(MovieDetailInformationView itemView) {
            super(itemView);
            movieDetailInformationView = itemView;
        }
    }

    private class MovieDetailActorHolder extends RecyclerView.ViewHolder{
        public MovieDetailActorView movieDetailActorView;
        public MovieDetailActorHolder(MovieDetailActorView itemView) {
            super(itemView);
            movieDetailActorView = itemView;
        }
    }

    private class MovieDetailInfoHolder extends RecyclerView.ViewHolder{
        public MovieDetailInfoView movieDetailInfoView;

        public MovieDetailInfoHolder(MovieDetailInfoView itemView) {
            super(itemView);
            movieDetailInfoView = itemView;
        }
    }


    private class MovieDetailPlayerHolder extends RecyclerView.ViewHolder{
        public MovieDetailPlayerView movieDetailPlayerView;
        public MovieDetailPlayerHolder(MovieDetailPlayerView itemView) {
            super(itemView);
            movieDetailPlayerView=itemView;
        }
    }
    private class MovieDetailPosterHolder extends RecyclerView.ViewHolder{
        public MovieDetailPosterView movieDetailPosterView;
        public MovieDetailPosterHolder(MovieDetailPosterView itemView) {
            super(itemView);
            movieDetailPosterView=itemView;
        }
    }
    private class MovieDetailAboutVideoHolder extends RecyclerView.ViewHolder{
        public MovieDetailAboutVideoView movieDetailAboutVideoView;
        public MovieDetailAboutVideoHolder(MovieDetailAboutVideoView itemView) {
            super(itemView);
            movieDetailAboutVideoView=itemView;
        }
    }
    private class MovieDetailAboutMovieHolder extends RecyclerView.ViewHolder{
        public MovieDetailAboutMovieView movieDetailAboutMovieView;
        public MovieDetailAboutMovieHolder(MovieDetailAboutMovieView itemView) {
            super(itemView);
            movieDetailAboutMovieView = itemView;
        }
    }
}
