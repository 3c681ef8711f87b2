/*
 * Feeds a RecyclerView with home information entries, each showing a poster, title, synopsis,
 * author and time. onCreateViewHolder derives item sizes from the screen width, and
 * onBindViewHolder sizes the text column and square poster from them. Pre-draw listeners then
 * choose three or two synopsis lines from the title's line count and adjust the date view's height
 * to match. A tap opens the atlas screen for picture entries and the article screen for every
 * other type.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.InformationList;
import com.galdeza.movie.ui.AtlasActivity;
import com.galdeza.movie.ui.GraphicActivity;
import com.galdeza.movie.ui.widget.RoundCornerImageView;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;

import java.util.List;

public class HomeInformationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<InformationList.RetBean.ListBean> list;
    private Context mContext;
    protected int margin;//边距
    protected int item_width;//每个item的宽度
    protected int item_height;//每个item的高度
    /**
     * Title line count, written by the title pre-draw listener and read by the content one. It is
     * a single field shared by all rows.
     */
    private int lines;

    public HomeInformationListAdapter(Context context, List<InformationList.RetBean.ListBean> informationList) {

        this.mContext = context;
        this.list=informationList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the root layout params from the XML without
        // adding the view to the parent yet.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_information_list, parent, false);
        // Sizes are recomputed each time a holder is created. On a 1080 px wide screen where
        // dip2px gives 30 px for 10 dp, margin is 30, item_width 1020 and item_height 510.
        margin = SystemTools.dip2px(mContext, 10);//10dp
        item_width = DeviceUtils.getScreenWidth(mContext) - margin * 2;//减去屏幕两侧margin的大小
        item_height = item_width / 2;
        return new InformationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final InformationViewHolder holder = (InformationViewHolder) viewHolder;
        // From item_width 1020, the text column becomes 652 px (652.8 truncated) and the poster
        // 306 x 306 px.
        holder.layout_text.getLayoutParams().width = (int)(item_width*0.64);
        holder.moviePoster.getLayoutParams().width = (int)(item_width*0.3);
        holder.moviePoster.getLayoutParams().height = (int)(item_width*0.3);
        if (mContext != null) {
            //设置海报
            Glide.with(mContext).load(Uri.parse(list.get(position).getPic()))
                    .placeholder(R.drawable.list_information_bg)
                    .into(holder.moviePoster);

        }

        holder.tv_information_title.setText(list.get(position).getTitle());
        // Cleared first so a recycled row never keeps an older synopsis. When the synopsis is
        // empty, no listener is added and the text stays blank.
        holder.tv_information_content.setText("");
        if (!TextUtils.isEmpty(list.get(position).getSynopsis())) {

        // Each listener removes itself on first use and returns false. That cancels the current
        // drawing pass, so the next pass shows the chosen line count.
        holder.tv_information_title.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        holder.tv_information_title.getViewTreeObserver().removeOnPreDrawListener(
                                this
                        );
                        lines = holder.tv_information_title.getLineCount();

                        return false;
                    }
                }
        );
        holder.tv_information_content.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        //使用后需要释放，防止重复调用
                        holder.tv_information_content.getViewTreeObserver().removeOnPreDrawListener(
                                this
                        );
                        // A title under two lines, or one not yet measured, allows three content
                        // lines. The date view is then set 10 px taller than its first measured height.
                        // Longer titles allow two content lines.
                        if (holder.dateHeight == 0) {
                            // Only the first measured height is kept per holder. Repeated binds of
                            // a recycled holder therefore add the 10 px to the same base instead
                            // of growing the date view each time.
                            holder.dateHeight = holder.tv_information_date.getHeight();
                        }
                        if (lines < 2) {
                            holder.tv_information_content.setMaxLines(3);
                            holder.tv_information_content.setText(list.get(position).getSynopsis());
                            holder.tv_information_date.setHeight(holder.dateHeight+10);
                        } else {
                           holder.tv_information_date.setHeight(holder.dateHeight);
                           holder.tv_information_content.setMaxLines(2);
                            holder.tv_information_content.setText(list.get(position).getSynopsis());
                        }
                        return false;
                    }
                }
        );
        }
        holder.tv_information_author.setText(list.get(position).getAuthor());
        holder.tv_information_date.setText(list.get(position).getTime());

        holder.itemBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact type "info_pic" goes to the atlas screen. Any other value, null
                // included, goes to the article screen.
                String type=list.get(position).getType();
                String title=list.get(position).getTitle();
                String infoId=list.get(position).getInfoId();

                if ("info_pic".equals(type)){
                    mContext.startActivity(new Intent(mContext, AtlasActivity.class).putExtra("infoId",infoId)
                            .putExtra("title",title)
                    );
                }else{
                    mContext.startActivity(new Intent(mContext, GraphicActivity.class).putExtra("infoId",infoId)
                            .putExtra("title",title)
                    );
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must be non-null.
        return list.size();

    }
    public class InformationViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_poster)
        RoundCornerImageView moviePoster;
        @Bind(R.id.tv_information_title)
        TextView tv_information_title;
        @Bind(R.id.tv_information_content)
        TextView tv_information_content;
        @Bind(R.id.tv_information_date)
        TextView tv_information_date;
        @Bind(R.id.tv_information_author)
        TextView tv_information_author;
        @Bind(R.id.list_item)
        RelativeLayout itemBox;
        @Bind(R.id.layout_text)
        LinearLayout layout_text;
        /**
         * Base height of the date view. It stays 0 until the first content pre-draw measures it.
         */
        int dateHeight;

        public InformationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
