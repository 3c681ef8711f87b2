/*
 * Feeds a two-column staggered image grid from a MoviePicList, one cell per picture entry. The
 * cell width is fixed from the screen width at construction, while each cell's height is scaled on
 * every bind from that picture's reported dimensions so its aspect ratio holds. Glide then loads
 * the image at exactly that size.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MoviePicList;
import com.galdeza.movie.util.DeviceUtils;

public class PicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private MoviePicList data;
    float screenWidth;
    private int item_width;
    float scale;

    public PicListAdapter(Context context, MoviePicList data) {
        this.context = context;
        this.data = data;
        initView();
    }

    private void initView() {
        screenWidth = DeviceUtils.getScreenWidth(context);
        // Splits the screen into two columns after setting aside 30 pixels for gaps; a 1080-pixel
        // screen gives (1080 - 30) / 2 = 525.
        item_width = (int) ((screenWidth- 30.0F)/2.0F);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_staggered_image,viewGroup,false);
        return new StaggeredHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StaggeredHolder myHolder = (StaggeredHolder) holder;
        //为图片设置宽高
        ViewGroup.LayoutParams params = myHolder.mImage.getLayoutParams();
        // LayoutParams are rewritten on every bind because a recycled holder still carries the
        // previous picture's size.
        params.width=item_width;
        // Scale maps the picture's own width onto the cell width: a 1000 by 1500 picture in a
        // 525-pixel cell gives scale 0.525 and height 787 after truncating 787.5.
        scale = (float)item_width/Integer.valueOf(data.getRet().getList().get(position).getPicWidth());
        params.height = (int) (Integer.valueOf(data.getRet().getList().get(position).getPicHeight())*scale);
        myHolder.mImage.setLayoutParams(params);
        //加载图片
        Glide.with(context).load(Uri.parse(data.getRet().getList().get(position).getPic()))
                .override(params.width, params.height).into(myHolder.mImage);
    }

    @Override
    public int getItemCount() {
        // One cell per list entry, so getRet and getList must return non-null values.
        return data.getRet().getList().size();
    }



    /**
     * 自定义的ViewHolder
     */
    protected class StaggeredHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_pic)
        ImageView mImage;

        public StaggeredHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
