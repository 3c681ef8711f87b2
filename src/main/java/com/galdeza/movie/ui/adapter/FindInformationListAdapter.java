/*
 * Feeds a RecyclerView with find-list entries, each shown as a title, a description, a poster and
 * a small tab icon that marks its load type. Binding sizes the text column and square poster from
 * item_width and loads the images with Glide. Pre-draw listeners then pick three or two
 * description lines, depending on how many lines the title took. A tap opens an atlas, a web
 * article or a video detail screen according to the same load type, passing the entry's id and
 * title.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.FindInfoList;
import com.galdeza.movie.ui.AtlasActivity;
import com.galdeza.movie.ui.GraphicActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.widget.RoundCornerImageView;
import com.galdeza.movie.util.AppUtils;

import java.util.List;

public class FindInformationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<FindInfoList.RetBean.FindListBean> findList;
    protected int margin;//边距
    protected int item_width;//每个item的宽度
    protected int item_height;//每个item的高度
    /**
     * Title line count from the latest title pre-draw. It is one field shared by every row, so the
     * content listener reads whatever value it holds at that moment.
     */
    private int lines;

    public FindInformationListAdapter(Context context, List<FindInfoList.RetBean.FindListBean> findList) {
        this.context = context;
        this.findList = findList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_ attributes in the item XML are dropped, and
        // RecyclerView supplies default layout params instead.
        RecyclerView.ViewHolder holder = new ContentHolder(LayoutInflater.from(context).inflate(R.layout.fragment_find_list_item, null, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ContentHolder holder = (ContentHolder) viewHolder;
        // The text column gets 64% of item_width and the poster a square of 30%. With item_width
        // 1000 that is 640 px and 300 x 300 px; the casts truncate any fraction.
        holder.layoutText.getLayoutParams().width = (int) (item_width * 0.64);
        holder.ivPoster.getLayoutParams().width = (int) (item_width * 0.30);
        holder.ivPoster.getLayoutParams().height = (int) (item_width * 0.30);
        final String type=findList.get(position).getLoadType();
        if (context != null) {
            //设置海报
            Glide.with(context).load(findList.get(position).getPic())
                    .into(holder.ivPoster);

            // The tab icon mirrors the load type. An unknown or null type clears any image that a
            // recycled holder still showed.
            if ("info_pic".equals(type)){
                Glide.with(context).load(R.drawable.information_pic).into(holder.ivTab);

            }else if("info_web".equals(type)){
                Glide.with(context).load(R.drawable.information_text).into(holder.ivTab);

            }else if("video".equals(type)){
                Glide.with(context).load(R.drawable.information_video).into(holder.ivTab);

            }else{
                Glide.clear(holder.ivTab);
            }
        }


        holder.tvInformationTitle.setText(findList.get(position).getTitle());
        // Line counting runs only for a non-empty description. Otherwise the content text is
        // cleared here.
        if (!TextUtils.isEmpty(findList.get(position).getDes())) {

            // Each listener removes itself on its first pre-draw and returns false, which cancels
            // that drawing pass so the next pass draws with the line count already applied.
            holder.tvInformationTitle.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            holder.tvInformationTitle.getViewTreeObserver().removeOnPreDrawListener(
                                    this
                            );
                            lines = holder.tvInformationTitle.getLineCount();

                            return false;
                        }
                    }
            );
            holder.tvInformationContent.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            //使用后需要释放，防止重复调用
                            holder.tvInformationContent.getViewTreeObserver().removeOnPreDrawListener(
                                    this
                            );
                            // A one-line title, or a count still 0 because no title has been
                            // measured, leaves room for three description lines; two or more title
                            // lines allow two. In both cases the description goes through
                            // AppUtils.ToDBC.
                            if (lines < 2) {
                                holder.tvInformationContent.setLines(3);
                                holder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position).getDes()));
                            } else {
                                holder.tvInformationContent.setLines(2);
                                holder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position).getDes()));
                            }
                            return false;
                        }
                    }
            );
        } else {
            holder.tvInformationContent.setText("");
        }

        // The handler reads the entry at the bound position when tapped. A load type other than
        // the three known ones does nothing.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = findList.get(position).getTitle();
                String infoId = findList.get(position).getDataId();
                String pic=findList.get(position).getPic();
                if ("info_pic".equals(type)){
                    context.startActivity(new Intent(context, AtlasActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                }else if("info_web".equals(type)){
                    context.startActivity(new Intent(context, GraphicActivity.class).putExtra("infoId", infoId).putExtra("title", title));

                }else if("video".equals(type)){
                    // Video entries pass the data id under the key mediaId and also send the
                    // poster URL.
                    context.startActivity(new Intent(context,
                            PlayDetailActivity.class).putExtra("title",title)
                            .putExtra("pic",pic).putExtra("mediaId",infoId)

                    );
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so nothing is bound.
        return findList == null ? 0 : findList.size();

    }


    /**
     * Fields are filled by the generated view binder when the constructor calls ButterKnife.bind.
     */
    protected class ContentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout)
        RelativeLayout layout;
        @Bind(R.id.tv_information_title)
        TextView tvInformationTitle;
        @Bind(R.id.tv_information_content)
        TextView tvInformationContent;
        @Bind(R.id.layout_text)
        LinearLayout layoutText;
        @Bind(R.id.iv_poster)
        RoundCornerImageView ivPoster;
        @Bind(R.id.iv_tab)
        ImageView ivTab;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
