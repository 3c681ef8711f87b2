/*
 * Lays out a fixed seven-row profile page for one MoviePeople in a RecyclerView, with every row a
 * custom widget built in code. A row position maps onto the type constant of the same value, that
 * type decides which holder and widget onCreateViewHolder builds, and onBindViewHolder dispatches
 * on the holder's class to fill the widget. The shared MoviePeople reaches five of the seven
 * widgets; the player and trends rows are filled by calls that take no model.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galdeza.movie.model.MoviePeople;
import com.galdeza.movie.ui.widget.MoviePeopleAboutView;
import com.galdeza.movie.ui.widget.MoviePeopleFriendsView;
import com.galdeza.movie.ui.widget.MoviePeoplePlayerView;
import com.galdeza.movie.ui.widget.MoviePeoplePosterView;
import com.galdeza.movie.ui.widget.MoviePeopleProductionView;
import com.galdeza.movie.ui.widget.MoviePeopleTrendsView;
import com.galdeza.movie.ui.widget.PersonalInfoView;

public class MoviePeopleAdapter extends RecyclerView.Adapter{

    /**
     * Each constant equals its row position, so the switch in getItemViewType maps 0 to 6 onto
     * themselves.
     */
    private static final int ITEM_PERSONALINFO = 0;
    private static final int ITEM_PLAYER = 1;
    private static final int ITEM_PRODUCTION = 2;
    private static final int ITEM_TRENDS = 3;
    private static final int ITEM_FRIENDS =4;
    private static final int ITEM_ABOUT = 5;
    private static final int ITEM_POSTERS = 6;
    /**
     * Context every row widget is constructed from.
     */
    private Context context;
    /**
     * Profile model; assigned once in the constructor and read on every bind.
     */
    private MoviePeople data;

    public MoviePeopleAdapter(Context context, MoviePeople data) {
        this.context = context;
        this.data= data;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside 0 to 6 fall back to the personal-info type.
        int type = ITEM_PERSONALINFO;
        switch (position){
            case 0:
                type = ITEM_PERSONALINFO;
                break;
            case 1:
                type = ITEM_PLAYER;
                break;
            case 2:
                type = ITEM_PRODUCTION;
                break;
            case 3:
                type = ITEM_TRENDS;
                break;
            case 4:
                type = ITEM_FRIENDS;
                break;
            case 5:
                type = ITEM_ABOUT;
                break;
            case 6:
                type = ITEM_POSTERS;
                break;

        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Only the seven type constants produce a holder; the parent ViewGroup goes unused because
        // widgets are created directly from the context.
        RecyclerView.ViewHolder holder = null;
        switch (type){
            case ITEM_PERSONALINFO:
                holder = new PersonalInfoHolder(new PersonalInfoView(context));
                break;
            case ITEM_PLAYER:
                holder = new MoviePeoplePlayerHolder(new MoviePeoplePlayerView(context));
                break;
            case ITEM_PRODUCTION:
                holder = new MoviePeopleProductionHolder(new MoviePeopleProductionView(context));
                break;
            case ITEM_TRENDS:
                holder =new MoviePeopleTrendsHolder(new MoviePeopleTrendsView(context));
                break;
            case ITEM_FRIENDS:
                holder =new MoviePeopleFriendsHolder(new MoviePeopleFriendsView(context));
                break;
            case ITEM_ABOUT:
                holder =new MoviePeopleAboutHolder(new MoviePeopleAboutView(context));
                break;
            case ITEM_POSTERS:
                holder =new MoviePeoplePosterHolder(new MoviePeoplePosterView(context));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Branches test the holder class, so binding stays correct after RecyclerView recycles a
        // holder into another position of the same type.
        if(viewHolder instanceof PersonalInfoHolder){
            PersonalInfoHolder myHolder = (PersonalInfoHolder) viewHolder;
            myHolder.personalInfoView.setData(data);
        }else if(viewHolder instanceof MoviePeoplePlayerHolder){
            MoviePeoplePlayerHolder myHolder = (MoviePeoplePlayerHolder) viewHolder;
            // The player widget gets no model from this adapter.
            myHolder.moviePeoplePlayerView.setData();
        }else if(viewHolder instanceof MoviePeopleTrendsHolder){
            MoviePeopleTrendsHolder myHolder = (MoviePeopleTrendsHolder) viewHolder;
            // Trends also get no model here, and each bind calls addItems again on the same widget
            // instance.
            myHolder.moviePeopleTrendsView.addItems();
        }else if(viewHolder instanceof MoviePeopleProductionHolder){
            MoviePeopleProductionHolder myHolder = (MoviePeopleProductionHolder) viewHolder;
            myHolder.moviePeopleProductionView.addItems(data);
        }else if(viewHolder instanceof MoviePeopleFriendsHolder){
            MoviePeopleFriendsHolder myHolder = (MoviePeopleFriendsHolder) viewHolder;
            myHolder.moviePeopleFriendsView.addItems(data);
        }else if(viewHolder instanceof MoviePeopleAboutHolder) {
            MoviePeopleAboutHolder myHolder = (MoviePeopleAboutHolder) viewHolder;
            myHolder.moviePeopleAboutView.addItems(data);
        }else if(viewHolder instanceof  MoviePeoplePosterHolder){
            MoviePeoplePosterHolder myHolder = (MoviePeoplePosterHolder) viewHolder;
            myHolder.moviePeoplePosterView.addItems(data);
        }

    }

    @Override
    public int getItemCount() {
        // Hard-coded to the seven positions handled above, independent of what data contains.
        return 7;
    }

    //================== inner =========================//

    protected class PersonalInfoHolder extends RecyclerView.ViewHolder {

        /**
         * Holders expose the widget under its concrete type so binding can call its methods
         * directly; this one is protected while the rest are private, which only changes access
         * from the package and subclasses.
         */
        public PersonalInfoView personalInfoView;

        public PersonalInfoHolder(PersonalInfoView itemView) {
            super(itemView);
            personalInfoView = itemView;
        }
    }

    private class MoviePeopleProductionHolder extends RecyclerView.ViewHolder{
        public MoviePeopleProductionView moviePeopleProductionView;
        public MoviePeopleProductionHolder(MoviePeopleProductionView itemView) {
            super(itemView);
            moviePeopleProductionView = itemView;
        }
    }

    private class MoviePeoplePlayerHolder extends RecyclerView.ViewHolder{

        public MoviePeoplePlayerView moviePeoplePlayerView;

        public MoviePeoplePlayerHolder(MoviePeoplePlayerView itemView) {
            super(itemView);
            moviePeoplePlayerView = itemView;
        }
    }


    /**
     * Wraps the trends view shown at row 3 (ITEM_TRENDS).
     */
    private class MoviePeopleTrendsHolder extends RecyclerView.ViewHolder{
        public MoviePeopleTrendsView moviePeopleTrendsView;

        public MoviePeopleTrendsHolder(MoviePeopleTrendsView itemView) {
            super(itemView);
            moviePeopleTrendsView = itemView;
        }
    }

    private class MoviePeopleFriendsHolder extends RecyclerView.ViewHolder{
        public MoviePeopleFriendsView moviePeopleFriendsView;
        public MoviePeopleFriendsHolder(MoviePeopleFriendsView itemView) {
            super(itemView);
            moviePeopleFriendsView = itemView;
        }
    }
    /**
     * Wraps the about view shown at row 5 (ITEM_ABOUT).
     */
    private class MoviePeopleAboutHolder extends RecyclerView.ViewHolder{
        public MoviePeopleAboutView moviePeopleAboutView;
        public MoviePeopleAboutHolder(MoviePeopleAboutView itemView) {
            super(itemView);
            moviePeopleAboutView = itemView;
        }
    }
    private class MoviePeoplePosterHolder extends RecyclerView.ViewHolder{
        public MoviePeoplePosterView moviePeoplePosterView;
        public MoviePeoplePosterHolder(MoviePeoplePosterView itemView) {
            super(itemView);
            moviePeoplePosterView = itemView;
        }
    }
}
