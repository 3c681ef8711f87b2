/*
 * Row of view type 300 with a small picture beside the text. The duration area is hidden, and the
 * small preview image is loaded into iv_img with Glide using the row's own context.
 */
package com.galdeza.movie.ui.homePage.news;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MCResult;

public class RightPicNewsItemProvider extends BaseNewsItemProvider{

    @Override
    public int viewType() {
        return 300;
    }

    @Override
    public int layout() {
        return R.layout.item_pic_video_news;
    }

    @Override
    protected void setData(BaseViewHolder helper, MCResult.MCBean news) {

        helper.setVisible(R.id.ll_duration,false);
        // The load is skipped when the item, its preview images or its small image is missing.
        if (news != null && news.getPreview_images() != null
                && news.getPreview_images().getSmall_image() != null) {
            Glide.with(helper.itemView.getContext()).load(news.getPreview_images().getSmall_image().getUrl()).into((ImageView) helper.getView(R.id.iv_img));
        }
    }

}
