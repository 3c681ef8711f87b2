/*
 * A bottom panel on the play screen listing related videos. setData takes the first list entry of
 * a MovieDetailBean, shows its title and adds one grid cell per child item. Each cell carries its
 * item as the view tag. Clicking a cell opens PlayDetailActivity with that item's title, id and
 * picture.
 */
package com.galdeza.movie.ui.widget.playbottom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.model.MovieDetailBean;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.util.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Desr: AboutView
 */
public class AboutView extends RelativeLayout implements View.OnClickListener {
    @Bind(R.id.tv_bottom_about)
    TextView textView;
    @Bind(R.id.layout_grid)
    GridLayout mGridView;

    public AboutView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_about, this);
        // Binding must follow inflation because the annotated fields point at views inside
        // view_bottom_about; setData relies on them being set.
        ButterKnife.bind(this, view);
    }
    private MovieDetailBean data;

    public void setData(MovieDetailBean data) {
        this.data = data;
        // Old cells are removed first, so a second setData replaces the items rather than
        // appending to them.
        mGridView.removeAllViews();
        LogUtils.LOGE("SHOWtYPE = "+this.data.getRet().getList().get(0).getShowType()+"show1 = "+this.data.getRet().getList().get(0).getShowType());
        for (MovieDetailBean.RetBean.ListBean.ChildListBean item : this.data.getRet().getList().get(0).getChildList()) {
            // Inflated with attachToRoot false so the grid supplies layout params, then added
            // explicitly on the next line.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_about_item, mGridView, false);
            view.setOnClickListener(this);
            mGridView.addView(view);
            setItemData(view, item);

        }
        textView.setText(this.data.getRet().getList().get(0).getTitle());
    }

    protected void setItemData(View view, MovieDetailBean.RetBean.ListBean.ChildListBean item) {
        ImageView ivFreeFlag = (ImageView) view.findViewById(R.id.ivFreeFlag);
        // The corner flag shows only when the item has an angle icon URI. Otherwise INVISIBLE
        // hides it but keeps its layout space.
        if(!TextUtils.isEmpty(item.getAngleIcon())){
            ivFreeFlag.setVisibility(VISIBLE);
            ivFreeFlag.setImageURI(Uri.parse(item.getAngleIcon()));
        }else {
         ivFreeFlag.setVisibility(View.INVISIBLE);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(item.getTitle());
        TextView duration = (TextView) view.findViewById(R.id.duration);
        duration.setText("时长：" + item.getDuration());
        // Without a picture URI the image view keeps its layout default.
        if (!TextUtils.isEmpty(item.getPic())) {
            SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.image);
            image.setImageURI(Uri.parse(item.getPic()));
        }
        view.setTag(item);
    }

    @Override
    public void onClick(View v) {
        // Reads back the item that setItemData stored as the tag, and passes its title, id and
        // picture as the extras title, mediaId and pic.
        MovieDetailBean.RetBean.ListBean.ChildListBean item =(MovieDetailBean.RetBean.ListBean.ChildListBean) v.getTag();
        String mediaId = item.getDataId();
        String name = item.getTitle();
        String pic = item.getPic();
        Intent intent = new Intent();
        intent.putExtra("title",name);
        intent.putExtra("mediaId", mediaId);
        intent.putExtra("pic", pic);
        intent.setClass(getContext(), PlayDetailActivity.class);
        getContext().startActivity(intent);
    }
}
