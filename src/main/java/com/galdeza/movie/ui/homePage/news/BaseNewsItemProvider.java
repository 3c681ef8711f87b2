/*
 * Base for rows bound to an MCResult.MCBean. convert fills the title, the author line and an
 * optional download button, then passes the row to the subclass's setData for its pictures. Each
 * subclass supplies its own view type and layout.
 */
package com.galdeza.movie.ui.homePage.news;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MCResult;
import com.galdeza.movie.util.StringUtils;

public abstract class BaseNewsItemProvider extends BaseItemProvider<MCResult.MCBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, final MCResult.MCBean news, int position) {

        // A null item or one with no title skips all binding, setData included.
        if (news != null && !TextUtils.isEmpty(news.getTitle())) {
            // Ads show a fixed label in place of the product name.
            helper.setText(R.id.tv_title, news.getTitle())
                .setText(R.id.tv_author, news.isAd() ? "广告" : news.getProduct_name());

            // The button appears only when a download URL is present, and only then gets a label
            // and a click handler.
            helper.setVisible(R.id.btn_download,!StringUtils.isEmpty(news.getApp_download_url()));
            if (!StringUtils.isEmpty(news.getApp_download_url())){
                helper.setText(R.id.btn_download,news.getApp_download_desc());
                helper.setOnClickListener(R.id.btn_download, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the download URL as a browsable VIEW intent, leaving the system to
                        // pick an app that handles it.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setData(Uri.parse(news.getApp_download_url()));
                        mContext.startActivity(intent);
                    }
                });
            }

            setData(helper, news);
        }
    }

    protected abstract void setData(BaseViewHolder helper, MCResult.MCBean news);
}
