/*
 * Shows a titled block of up to two related movies side by side, each cell with a poster and a
 * name. The constructor inflates the layout into itself, binds fields and works out a cell size
 * from the screen width. addItems rebuilds the grid from the record's related-movie list and
 * stores each entry as its cell's tag. onClick uses that tag to open the play screen, or opens the
 * data screen for the more button.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MoviePeople;
import com.galdeza.movie.ui.MovieDataActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;

public class MoviePeopleAboutView extends RelativeLayout implements View.OnClickListener {
    @Bind(R.id.template_channel_name)
    TextView mChannelName;
    @Bind(R.id.layout_grid)
    GridLayout mGridView;
    @Bind(R.id.template_channel_more)
    LinearLayout mChannelMore;
    @Bind(R.id.template_channel_change)
    LinearLayout mChannelChange;
    @Bind(R.id.ll_channel)
    LinearLayout mChannel;
    @Bind(R.id.template_iv)
    ImageView template_iv;
    @Bind(R.id.template_tv_more)
    TextView template_more;
    @Bind(R.id.tv_change)
    TextView tv_change;
    @Bind(R.id.iv_change)
    ImageView iv_change;
    @Bind(R.id.ll_bg)
    LinearLayout ll_bg;

    float screen_width;
    protected int item_width, item_height;
    protected int margin;
    protected MoviePeople data;

    public MoviePeopleAboutView(Context context) {
        super(context);
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_homepage_hot, this);
        ButterKnife.bind(this, view);
        screen_width = DeviceUtils.getScreenWidth(getContext());
        margin = SystemTools.dip2px(getContext(), 8f);
        //屏幕2个gridview适应
        item_width = (int) ((screen_width - margin * 3) / 2.0f);
        item_height = (int) (item_width * 0.6574f);
    }

    public void addItems(MoviePeople data) {
        this.data = data;
        if (data != null) {
            //更多数据
            if (TextUtils.isEmpty(data.getRet().getMovieAboutList().getMoreURL())) {
                mChannelMore.setVisibility(GONE);
            } else {
                mChannelMore.setVisibility(VISIBLE);
            }
            // Clearing first makes repeated calls replace the cells rather than add to them; a
            // null record skips all of this.
            mGridView.removeAllViews();
            // Builds at most two cells, one per entry in the child list.
            for (int i = 0; i < Math.min(2, data.getRet().getMovieAboutList().getChildList().size()); i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_topic_movie, mGridView, false);
                //添加点击事件
                view.setOnClickListener(this);
                // Inflating against mGridView without attaching is what gives the cell
                // GridLayout.LayoutParams to cast here.
                GridLayout.LayoutParams lp = (GridLayout.LayoutParams) view.getLayoutParams();
                lp.width = item_width;
                // Each cell is 32 dp taller than the size from init. The half margins on the
                // facing sides of the two cells add up to one full margin between them, and the
                // bottom margin spaces the grid below the cells.
                lp.height = item_height + SystemTools.dip2px(getContext(), 32);
                lp.setMargins(margin / 2, 0, margin / 2, margin);
                mGridView.addView(view);
                setItemData(view, data.getRet().getMovieAboutList().getChildList().get(i));
            }
            mChannelName.setText(data.getRet().getMovieAboutList().getTitle());
            mChannelMore.setOnClickListener(this);
        }
    }


    protected void setItemData(View v, MoviePeople.RetBean.MovieAboutListBean.ChildListBean item) {
        ImageView iv_pic = (ImageView) v.findViewById(R.id.sdv_home_movie_poster);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_home_movie_name);
        Glide.with(getContext()).load(Uri.parse(item.getPic())).into(iv_pic);
        tv_title.setText(item.getTitle());
        v.setTag(item);
    }

    @Override
    public void onClick(View v) {
        // Only the more button has this id; any other clicked view is a cell tagged by setItemData
        // with its related-movie entry.
        if (v.getId() == R.id.template_channel_more) {
            Intent intent = new Intent();
            intent.setClass(getContext(), MovieDataActivity.class);
            getContext().startActivity(intent);
        } else {
            MoviePeople.RetBean.MovieAboutListBean.ChildListBean item = (MoviePeople.RetBean.MovieAboutListBean.ChildListBean) v.getTag();

            String mediaId = item.getDataId();
            String titlename = item.getTitle();
            String pic = item.getPic();
            Intent intent = new Intent();
            intent.putExtra("title", titlename);
            intent.putExtra("mediaId", mediaId);
            intent.putExtra("pic", pic);
            intent.setClass(getContext(), PlayDetailActivity.class);
            getContext().startActivity(intent);
        }
    }
}
