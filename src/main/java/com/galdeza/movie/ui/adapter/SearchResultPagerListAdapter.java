/*
 * Lists SearchResultItem rows, each showing an image, a badge chosen from the item's movie form, a
 * title and three labeled lines for air time, description and duration. Rows inflate
 * list_item_local. Taps and binding the last row are passed to a ListAdapterListener set with
 * setListListener.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.SearchResultItem;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchResultPagerListAdapter extends BaseRecyclerAdapter<SearchResultItem> {
    private ListAdapterListener listAdapterListener;
    public SearchResultPagerListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(mContext).inflate(R.layout.list_item_local,parent,false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyViewHolder myViewHolder= (MyViewHolder) holder;

        SearchResultItem item=mItems.get(position);

        // The badge shows only for a non-empty form other than "3". Forms 1 and 2 each use the
        // configured image when config has a non-null URL and a bundled drawable otherwise. Any
        // other value leaves the badge INVISIBLE, so it keeps its space in the row.
        if ( !TextUtils.isEmpty(item.getMovieForm())  && !item.getMovieForm().equals("3")) {
            myViewHolder.flag.setVisibility(View.VISIBLE);
            if(item.getMovieForm().equals("1")) {
                if(MovieApplication.config == null || MovieApplication.config.getZhengpianPic() == null) {
                    myViewHolder.flag.setImageResource(R.drawable.ic_moive_zp);
                }else {
                    myViewHolder.flag.setImageURI(Uri.parse(MovieApplication.config.getZhengpianPic()));
                }
            }else if(item.getMovieForm().equals("2")){
                if(MovieApplication.config == null || MovieApplication.config.getYugaoPic() == null){
                    myViewHolder.flag.setImageResource(R.drawable.iv_movie_yugao);
                }else {
                    myViewHolder.flag.setImageURI(Uri.parse(MovieApplication.config.getYugaoPic()));
                }
            }else{
                myViewHolder.flag.setVisibility(View.INVISIBLE);
            }
        }
        else{
            myViewHolder.flag.setVisibility(View.INVISIBLE);
        }

        myViewHolder.title.setText(item.getTitle());
        // Each label is a fixed prefix joined by string concatenation, so a null getter value
        // appears as the text null.
        myViewHolder.show_time.setText("上映："+item.getMamAirTime());
        myViewHolder.desc.setText("简介："+item.getDesc());
        myViewHolder.duration.setText("时长："+item.getDuration());
        // An empty image URL sets a null Uri so a recycled holder does not keep the previous row's
        // picture.
        if (!TextUtils.isEmpty(item.getImg())) {
            myViewHolder.image.setImageURI(Uri.parse(item.getImg()));
        } else {
            myViewHolder.image.setImageURI((Uri) null);
        }
        // The click looks up mItems by the bound position only when tapped, so it reports whatever
        // item sits at that index then, not necessarily the one drawn.
        myViewHolder. search_result_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listAdapterListener !=null){
                    listAdapterListener.onListItemClick(mItems.get(position));
                }
            }
        });
        // onListEnded fires each time the last position is bound, and only when a listener is set.
        if (position == mItems.size() - 1 && listAdapterListener != null) {
            listAdapterListener.onListEnded();
        }
    }



    /**
     * ButterKnife.bind in the constructor fills these fields and requires every annotated id to be
     * present in the row layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.ivFreeFlag)
        SimpleDraweeView flag;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.show_time)
        TextView show_time;
        @Bind(R.id.duration)
        TextView duration;
        @Bind(R.id.describion)
        TextView desc;
        @Bind(R.id.layout)
        LinearLayout search_result_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListListener(ListAdapterListener listListener) {
        this.listAdapterListener=listListener;
    }


    public interface ListAdapterListener {
        void onListItemClick(SearchResultItem item);

        void onListEnded();
    }
}
