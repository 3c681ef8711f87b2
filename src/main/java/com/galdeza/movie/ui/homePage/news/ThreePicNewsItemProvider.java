/*
 * Row of view type 400 with up to three pictures. setData loads each of the first three preview
 * image URLs into its own slot through GlideUtils and hides the slots that have no image.
 */
package com.galdeza.movie.ui.homePage.news;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MCResult;
import com.galdeza.movie.ui.homePage.utils.GlideUtils;

import java.util.List;

public class ThreePicNewsItemProvider extends BaseNewsItemProvider {

    @Override
    public int viewType() {
        return 400;
    }

    @Override
    public int layout() {
        return R.layout.item_three_pics_news;
    }

    @Override
    protected void setData(BaseViewHolder helper, MCResult.MCBean news) {
        MCResult.MCBean.PreviewImages previewImages =  news.getPreview_images();
        if (previewImages != null){
            List<MCResult.MCBean.PreviewImages.Images> imglist= previewImages.getImages();
            if (imglist != null){
                // Images past the third are ignored, and with fewer than three, only the slots
                // that have an image get a load.
                if (imglist.size() >=1)
                    GlideUtils.load(mContext,imglist.get(0).getUrl(),((ImageView) helper.getView(R.id.iv_img1)));
                if (imglist.size() >=2)
                    GlideUtils.load(mContext,imglist.get(1).getUrl(),((ImageView) helper.getView(R.id.iv_img2)));
                if (imglist.size() >=3)
                    GlideUtils.load(mContext,imglist.get(2).getUrl(),((ImageView) helper.getView(R.id.iv_img3)));
                // INVISIBLE rather than GONE keeps the empty slots' space. For example, two images
                // shows iv_img1 and iv_img2 and hides iv_img3. If the preview images or their list
                // are null, no slot's visibility changes.
                helper.getView(R.id.iv_img1).setVisibility(imglist.size()>0?View.VISIBLE:View.INVISIBLE);
                helper.getView(R.id.iv_img2).setVisibility(imglist.size()>1?View.VISIBLE:View.INVISIBLE);
                helper.getView(R.id.iv_img3).setVisibility(imglist.size()>2?View.VISIBLE:View.INVISIBLE);
            }
        }
    }
}
