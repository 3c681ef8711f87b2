/*
 * Picks a news row layout for each MCBean from the preview images it carries. The multi-type
 * adapter then builds the row with the item provider that matches the type code getViewType
 * returns. A bean or preview with nothing usable falls back to the centered single-picture type.
 */
package com.galdeza.movie.ui.homePage;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;
import com.galdeza.movie.model.MCResult.MCBean;
import com.galdeza.movie.model.MCResult.MCBean.PreviewImages;
import com.galdeza.movie.model.MCResult.MCBean.PreviewImages.Images;
import com.galdeza.movie.ui.homePage.news.CenterPicNewsItemProvider;
import com.galdeza.movie.ui.homePage.news.RightPicNewsItemProvider;
import com.galdeza.movie.ui.homePage.news.TextNewsItemProvider;
import com.galdeza.movie.ui.homePage.news.ThreePicNewsItemProvider;

import java.util.List;

public class NewsListAdapter extends MultipleItemRvAdapter<MCBean, BaseViewHolder> {

    /**
     * View type codes that getViewType hands to the multi-type adapter.
     */
    public static final int TEXT_NEWS 				= 100;
    public static final int CENTER_SINGLE_PIC_NEWS  = 200;
    public static final int RIGHT_PIC_VIDEO_NEWS    = 300;
    public static final int THREE_PICS_NEWS        = 400;
    public static final int BANNER_PAGER            = 500;

    public NewsListAdapter(@Nullable List<MCBean> data) {
        super(data);
        // Called after super(data), so the base adapter already holds the data when the library
        // finishes its multi-type setup.
        finishInitialize();
    }

    @Override
    protected int getViewType(MCBean news) {
        // Falls back to the single centered picture layout
        int type = CENTER_SINGLE_PIC_NEWS;
        if(news == null){
            return type;
        }

        PreviewImages preview_images = news.getPreview_images();
        if(preview_images == null){
            return type;
        }
        Images largeImage = preview_images.getLarge_image();
        List<Images> images = preview_images.getImages();
        Images smallImage = preview_images.getSmall_image();

        // A large image with a URL keeps the centered layout, and only when it is missing or empty
        // do the other images decide. Example: no large image and a list of three images gives
        // THREE_PICS_NEWS. No large image, an empty list and a small image with a URL gives
        // RIGHT_PIC_VIDEO_NEWS. None of these leaves CENTER_SINGLE_PIC_NEWS.
        if(largeImage == null || TextUtils.isEmpty(largeImage.getUrl())){
            // Any non-empty list counts here, even a list of one image.
            if(images != null && images.size() > 0){
                type = THREE_PICS_NEWS;
            }else if(smallImage != null && !TextUtils.isEmpty(smallImage.getUrl())){
                type = RIGHT_PIC_VIDEO_NEWS;
            }
        }

        return type;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TextNewsItemProvider());
        mProviderDelegate.registerProvider(new CenterPicNewsItemProvider());
        mProviderDelegate.registerProvider(new RightPicNewsItemProvider());
        mProviderDelegate.registerProvider(new ThreePicNewsItemProvider());
    }

}
