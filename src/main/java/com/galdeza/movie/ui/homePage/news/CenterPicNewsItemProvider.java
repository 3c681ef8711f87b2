/*
 * Row of view type 200 with one large picture. Besides the base title and author, it hides the
 * bottom-right label and the play icon, then loads the large preview image URL into iv_img through
 * GlideUtils.
 */
package com.galdeza.movie.ui.homePage.news;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MCResult;
import com.galdeza.movie.ui.homePage.utils.GlideUtils;

public class CenterPicNewsItemProvider extends BaseNewsItemProvider {

    @Override
    public int viewType() {
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.item_center_pic_news;
    }

    @Override
    protected void setData(BaseViewHolder helper, MCResult.MCBean news) {
        helper.setVisible(R.id.tv_bottom_right, false);
        helper.setVisible(R.id.iv_play, false);
        MCResult.MCBean.PreviewImages previewImages = news.getPreview_images();
        // With no preview images or no large image, no load is started for iv_img.
        if (previewImages != null && previewImages.getLarge_image() != null) {
            // previewImages and its large image are checked for null before reading the URL.
            String large =previewImages.getLarge_image().getUrl();
            GlideUtils.load(mContext,large,((ImageView) helper.getView(R.id.iv_img)));
        }

    }

}
