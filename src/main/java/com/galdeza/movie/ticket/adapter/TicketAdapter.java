/*
 * Shows films as tiles, each with a poster, running time, score and name, using the
 * ticket_home_ticket_item layout. Each tile's clickable layout carries its Film as a tag. The
 * adapter itself is the click listener, so one onClick reads the film back from the tag and opens
 * FilmDetailActivity with a FilmDetail built from it. The constructor works out a tile width and
 * height from the screen width.
 */
package com.galdeza.movie.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.ticket.FilmDetailActivity;
import com.galdeza.movie.ticket.model.FilmDetail;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movieticket.model.ob.Film;
import com.facebook.drawee.view.SimpleDraweeView;

public class TicketAdapter extends BaseRecyclerAdapter<Film> implements View.OnClickListener {
    protected int item_width, item_height;

    public TicketAdapter(Context context) {
        super(context);
        // The width is the screen width less four margins, split in three. With a margin of 24 px
        // on a 1080 px screen that is (1080 − 96) / 3 = 328. The height is then (int)(328 ×
        // 1.6307693) = 534.
        int margin = SystemTools.dip2px(mContext, 8.0f);
        item_width = (int) ((DeviceUtils.getScreenWidth(mContext) - margin * 4) / 3.0f);
        item_height = (int) (item_width * 1.6307693f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeTicketViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ticket_home_ticket_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeTicketViewHolder viewHolder = (HomeTicketViewHolder) holder;
        Film film = getItem(position);

        // TextUtils.isEmpty covers both null and "". In that case the drawee is cleared so a
        // recycled row does not keep the image it showed before.
        if (!TextUtils.isEmpty(film.getThumbnail())) {
            viewHolder.sdvHomeTicketPoster.setImageURI(Uri.parse(film.getThumbnail()));
        } else {
            viewHolder.sdvHomeTicketPoster.setImageURI((Uri) null);
        }
        // Duration is followed by 分钟, for example 120分钟.
        viewHolder.tvTicketMovieLength.setText(film.getDuration() + "分钟");
        viewHolder.tvTicketMovieRate.setText(film.getScore() + "分");
        viewHolder.tvTicketMovieName.setText(film.getcName());

        // The tag lets the shared onClick recover which film the tapped tile shows.
        viewHolder.listItem.setTag(film);
        // The same listener instance serves every tile; only the tag differs.
        viewHolder.listItem.setOnClickListener(this);
    }

    class HomeTicketViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.sdvHomeTicketPoster)
        SimpleDraweeView sdvHomeTicketPoster;
        @Bind(R.id.tvTicketMovieLength)
        TextView tvTicketMovieLength;
        @Bind(R.id.tvTicketMovieRate)
        TextView tvTicketMovieRate;
        @Bind(R.id.tvTicketMovieName)
        TextView tvTicketMovieName;
        @Bind(R.id.list_item)
        RelativeLayout listItem;

        public HomeTicketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // Views with any other tag, or none, are ignored. The film is wrapped in FilmDetail and
        // sent under the extra key filmItem.
        if (v.getTag() instanceof Film) {
            FilmDetail film = new FilmDetail((Film) v.getTag());
            mContext.startActivity(new Intent(mContext, FilmDetailActivity.class).putExtra("filmItem", film));
        }
    }
}
