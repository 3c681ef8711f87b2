/*
 * Shows a fixed four-item RecyclerView list in which each item is a MovieActorView that fills
 * itself from its position index.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galdeza.movie.ui.widget.MovieActorView;

public class ActorAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String title;
    private Context context;
    private static final int ITEM_VIEW = 0;

    public ActorAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returning the position makes every item its own view type, so a holder made for one position
     * is only rebound to that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        viewHolder = new ActorHolder(new MovieActorView(context));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActorHolder) {
            ActorHolder actorHolder = (ActorHolder) holder;
            // Only the index is passed; what the view shows for indices 0 to 3 is decided inside
            // MovieActorView.
            actorHolder.movieActorView.addItems(position);


        }


    }

    @Override
    public int getItemCount() {
        return 4;
    }


    private class ActorHolder extends RecyclerView.ViewHolder {
        public MovieActorView movieActorView;


        public ActorHolder(MovieActorView itemView) {
            super(itemView);
            movieActorView = itemView;
        }
    }

}
