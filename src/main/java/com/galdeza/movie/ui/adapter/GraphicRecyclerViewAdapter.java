package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.AtlasBean;
import com.galdeza.movie.model.InformationBean;
import com.galdeza.movie.model.VideoBean;
import com.galdeza.movie.ui.AtlasActivity;
import com.galdeza.movie.ui.GraphicActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.view.FlowLayout;

public class GraphicRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type values equal the row positions 0 to 5, so getItemViewType can map position to type
     * directly.
     */
    private static final int GRAPHIC_HEADER = 0;
    private static final int GRAPHIC_H5 = 1;
    private static final int GRAPHIC_LABELS = 2;
    private static final int GRAPHIC_VIDEO = 3;
    private static final int GRAPHIC_ASSOCIATED = 4;
    private static final int ATLAS_BOTTOM = 5;

    /**
     * Used for inflating, Glide loading and starting activities, including from click handlers and
     * the JavaScript bridge.
     */
    private Context mContext;
    /**
     * Supplies the header texts, the web page URL, the publisher and the labels.
     */
    private AtlasBean graphicBean;
    private VideoBean videoBean;
    /**
     * Recomputed in pixels at the start of each video or related-article bind.
     */
    private int marginTop;
    /**
     * Written by the video card click handler just before it starts the player screen; all cards
     * share these three fields, so they hold the last tapped video.
     */
    private String videoTitle;
    private String videoPic;
    private String videoId;
    private InformationBean informationBean;

    /**
     * Only stores the references; the header, video, related and footer binds test their bean for
     * null instead of the constructor.
     */
    public GraphicRecyclerViewAdapter(Context mContext, AtlasBean graphicBean, VideoBean videoBean, InformationBean informationBean) {
        this.mContext = mContext;
        this.videoBean = videoBean;
        this.graphicBean = graphicBean;
        this.informationBean = informationBean;

    }


    /**
     * Positions 0 to 5 give types 0 to 5, e.g. position 3 gives GRAPHIC_VIDEO and so a
     * VideoHolder. Any position above 5 also gives ATLAS_BOTTOM, though getItemCount keeps
     * positions inside 0 to 5.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == 0) {
            type = GRAPHIC_HEADER;
        } else if (position == 1) {
            type = GRAPHIC_H5;
        } else if (position == 2) {
            type = GRAPHIC_LABELS;
        } else if (position == 3) {
            type = GRAPHIC_VIDEO;
        } else if (position == 4) {
            type = GRAPHIC_ASSOCIATED;
        } else if (position == 5) {
            type = ATLAS_BOTTOM;
        } else {
            type = ATLAS_BOTTOM;
        }
        return type;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself; a type
     * outside the six cases returns a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case GRAPHIC_HEADER:
                holder = new HeadHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_atlas_header, parent, false));
                break;

            case GRAPHIC_H5:
                holder = new WebHolder(LayoutInflater.from(mContext).inflate(R.layout.item_web, parent, false));
                break;
            case GRAPHIC_LABELS:
                holder = new LabelsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_labels, parent, false));
                break;
            case GRAPHIC_VIDEO:
                holder = new VideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false));
                break;

            case GRAPHIC_ASSOCIATED:
                holder = new AssociatedlHolder(LayoutInflater.from(mContext).inflate(R.layout.item_associated, parent, false));
                break;
            case ATLAS_BOTTOM:
                holder = new BottomHolder(LayoutInflater.from(mContext).inflate(R.layout.atlas_bottom_item, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder class rather than the position; each type has its own holder class,
     * so this agrees with getItemViewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            //头布局
            HeadHolder headHolder = (HeadHolder) holder;
            if (graphicBean != null) {
                // Only a "200" code fills the header; any other code leaves the layout's own texts
                // and column row untouched.
                if (graphicBean.getCode().equals("200")) {
                    headHolder.mTitle.setText(AppUtils.ToDBC(graphicBean.getRet().getTitle()));
                    headHolder.mAuthor.setText(graphicBean.getRet().getAuthor());
                    headHolder.mTime.setText(graphicBean.getRet().getTime());
                    headHolder.mMsg.setText(AppUtils.transport(graphicBean.getRet().getDigest()));
                    // The digest is written into mMsg but the view is then hidden, so it never
                    // appears.
                    headHolder.mMsg.setVisibility(View.GONE);
                    // An empty column name hides the whole column container; otherwise the
                    // container is shown and filled.
                    if (graphicBean.getRet().getColumnName().equals("")) {
                        headHolder.rlColumnName.setVisibility(View.GONE);
                    } else {
                        headHolder.rlColumnName.setVisibility(View.VISIBLE);
                        headHolder.mColumnName.setText(graphicBean.getRet().getColumnName());
                    }
                }
            } else {
                // With no bean only the column container is hidden; the other header texts keep
                // the layout's defaults.
                headHolder.rlColumnName.setVisibility(View.GONE);
            }

        } else if (holder instanceof WebHolder) {
            //H5图文列表

            WebHolder webHolder = (WebHolder) holder;
            WebSettings webSettings = webHolder.mWebView.getSettings();
            // JavaScript must be on for the page scripts and for the bridge registered below.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.getAllowContentAccess();
            webSettings.setAllowFileAccess(false);
            webSettings.setSavePassword(false);
            webSettings.setDatabaseEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);//支持播放插件
            webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小 *
            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小 *
            webSettings.setBuiltInZoomControls(true); //webview自带的工具 可能无法显示 *
            webSettings.setSupportZoom(false);//不支持缩放(屏蔽)
            webSettings.setAppCacheEnabled(true);//支持H5缓存
            // Guarded by API level because setMixedContentMode only exists from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //注意5.0以上版本因为Lollipop为了提高安全性，默认禁止了https中嵌套http的图片和视频的使用
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }


            // Page script reaches the bridge as the global object "Android", e.g.
            // Android.goBack(url, title); from API 17 only methods marked @JavascriptInterface are
            // callable.
            webHolder.mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "Android");
            // Hands geolocation prompts to the default WebChromeClient handling without calling
            // the callback itself.
            webHolder.mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }
            });

            webHolder.mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returns the default result, so link navigation stays inside this WebView
                    // instead of leaving the app.
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels that load instead of proceeding.
                    handler.cancel();
                }

            });
            // Runs on every bind, so rebinding this row reloads the page.
            webHolder.mWebView.loadUrl(graphicBean.getRet().getUrl());


        } else if (holder instanceof LabelsHolder) {
            //标签、标注

            LabelsHolder labelsHolder = (LabelsHolder) holder;
            if (graphicBean.getRet().getPublisher().equals("")) {
                labelsHolder.mCopyRight.setText("本文版权归手机电影所有");
            } else {
                labelsHolder.mCopyRight.setText(graphicBean.getRet().getPublisher());
            }

            // Clearing first stops a rebind from appending a second set of chips.
            labelsHolder.mFlowLayout.removeAllViews();

            LayoutInflater mInflater = LayoutInflater.from(mContext);
            if (graphicBean != null) {
                if (graphicBean.getCode().equals("200")) {
                    if (graphicBean.getRet().getLabels().size() != 0) {
                        // Runs size + 1 times: index 0 adds the "标签：" prefix chip and index i adds
                        // label i - 1, e.g. 3 labels give 4 chips, the prefix then labels 0, 1 and
                        // 2.
                        for (int i = 0; i < graphicBean.getRet().getLabels().size() + 1; i++) {
                            if (i == 0) {
                                TextView tv = (TextView) mInflater.inflate(
                                        R.layout.labels_item_top, labelsHolder.mFlowLayout, false);
                                tv.setText("标签：");
                                // Padding is in raw pixels, unlike the dp-converted margins of the
                                // grid rows.
                                tv.setPadding(0, 10, 0, 0);
                                tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                tv.setTextColor(Color.parseColor("#F6A623"));
                                labelsHolder.mFlowLayout.addView(tv);
                            } else {
                                TextView tv = (TextView) mInflater.inflate(
                                        R.layout.labels_item, labelsHolder.mFlowLayout, false);
                                tv.setText(graphicBean.getRet().getLabels().get(i - 1).getLabelName());
                                labelsHolder.mFlowLayout.addView(tv);
                            }

                        }
                    } else {
                        labelsHolder.mFlowLayout.setVisibility(View.GONE);
                    }

                } else {
                    // A code other than "200", like a null bean, hides the whole labels container.
                    labelsHolder.mLayout.setVisibility(View.GONE);
                }
            } else {
                labelsHolder.mLayout.setVisibility(View.GONE);
            }


        } else if (holder instanceof VideoHolder) {
            //视频列表
            VideoHolder videoHolder = (VideoHolder) holder;
            // 10 dp converted to pixels for the device density becomes the top margin of every
            // card.
            marginTop = SystemTools.dip2px(mContext, 10);
            // Removes the previous bind's cards so the grid holds one card per current video.
            videoHolder.mGridLayout.removeAllViews();

            if (videoBean != null) {
                if (videoBean.getCode().equals("200")) {
                    if (videoBean.getRet().size() != 0) {
                        for (int i = 0; i < videoBean.getRet().size(); i++) {
                            final View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_one, videoHolder.mGridLayout, false);

                            // Each card gets its own params object with only a top margin, spacing
                            // cards 10 dp apart.
                            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                            params.setMargins(0, marginTop, 0, 0);
                            view.setLayoutParams(params);
                            // The anonymous listener cannot capture the changing loop variable, so
                            // it keeps this per-card copy and reads the item again when tapped.
                            final int index = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    videoTitle = videoBean.getRet().get(index).getVideoName();
                                    videoPic = videoBean.getRet().get(index).getVideoPic();
                                    videoId = videoBean.getRet().get(index).getVideoId();
                                    // Sends the tapped video's name, poster and id as the extras
                                    // "title", "pic" and "mediaId".
                                    mContext.startActivity(new Intent(mContext, PlayDetailActivity.class)
                                            .putExtra("title", videoTitle)
                                            .putExtra("pic", videoPic)
                                            .putExtra("mediaId", videoId)
                                    );
                                }
                            });

                            // These locals take the adapter field names only from here on; the
                            // click handler above was declared earlier, so its assignments go to
                            // the fields.
                            ImageView videoPic = (ImageView) view.findViewById(R.id.iv_vertical_pic);
                            TextView videoTitle = (TextView) view.findViewById(R.id.tv_title);
                            TextView videoTime = (TextView) view.findViewById(R.id.tv_airtime);
                            TextView videoActor = (TextView) view.findViewById(R.id.tv_actor);
                            TextView videoDirector = (TextView) view.findViewById(R.id.tv_director);

                            if (mContext != null) {
                                // Glide fetches the poster asynchronously and sets it into the
                                // card image once loaded.
                                Glide.with(mContext).load(videoBean.getRet().get(i).getVideoPic()).into(videoPic);
                            }

                            videoTitle.setText(videoBean.getRet().get(i).getVideoName());
                            // Joins year, area and type with " | ", e.g. year 2015, area A and
                            // type B give "2015 | A | B".
                            videoTime.setText(videoBean.getRet().get(i).getVideoYear() + " | " + videoBean.getRet().get(i).getVideoArea() + " | " + videoBean.getRet().get(i).getVideoType());
                            videoActor.setText("主演：" + videoBean.getRet().get(i).getActor());
                            videoDirector.setText("导演：" + videoBean.getRet().get(i).getDirector());

                            videoHolder.mGridLayout.addView(view);
                        }
                    } else {
                        // An empty list, a code other than "200" or a null bean all hide the whole
                        // video section container.
                        videoHolder.mLayout.setVisibility(View.GONE);
                    }
                } else {
                    videoHolder.mLayout.setVisibility(View.GONE);
                }

            } else {
                videoHolder.mLayout.setVisibility(View.GONE);
            }


        } else if (holder instanceof AssociatedlHolder) {
            //相关资讯列表
            AssociatedlHolder associatedlHolder = (AssociatedlHolder) holder;
            // Same 10 dp spacing as the video grid, recomputed for this row.
            marginTop = SystemTools.dip2px(mContext, 10);
            // Cleared so each bind shows only the current related items.
            associatedlHolder.mGridLayout.removeAllViews();

            if (informationBean != null) {
                if (informationBean.getCode().equals("200")) {

                    if (informationBean.getRet().size() != 0) {
                        for (int i = 0; i < informationBean.getRet().size(); i++) {
                            final View view = LayoutInflater.from(mContext).inflate(R.layout.item_associated_one, associatedlHolder.mGridLayout, false);

                            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                            params.setMargins(0, marginTop, 0, 0);
                            view.setLayoutParams(params);
                            final int index = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Items typed "info_web" open GraphicActivity; every other
                                    // type opens AtlasActivity, both with the item's infoId and
                                    // title.
                                    if (informationBean.getRet().get(index).getType().equals("info_web")) {
                                        mContext.startActivity(new Intent(mContext, GraphicActivity.class)
                                                .putExtra("infoId", informationBean.getRet().get(index).getInfoId())
                                                .putExtra("title", informationBean.getRet().get(index).getInfoTitle()));

                                    } else {
                                        mContext.startActivity(new Intent(mContext, AtlasActivity.class)
                                                .putExtra("infoId", informationBean.getRet().get(index).getInfoId())
                                                .putExtra("title", informationBean.getRet().get(index).getInfoTitle()));
                                    }

                                }
                            });

                            TextView associatedMsg = (TextView) view.findViewById(R.id.tv_msg);
                            associatedMsg.setText(informationBean.getRet().get(i).getInfoTitle());

                            associatedlHolder.mGridLayout.addView(view);
                        }
                    } else {
                        // An empty list, a code other than "200" or a null bean all hide the top
                        // container that wraps this section.
                        associatedlHolder.mTopLayout.setVisibility(View.GONE);
                    }
                } else {
                    associatedlHolder.mTopLayout.setVisibility(View.GONE);
                }

            } else {
                associatedlHolder.mTopLayout.setVisibility(View.GONE);
            }


        } else if (holder instanceof BottomHolder) {
            //文章底部布局
            BottomHolder bottomHolder = (BottomHolder) holder;
            // The footer shows only when both the video and the related-article beans are null; if
            // either exists it is hidden.
            if ((videoBean == null) & (informationBean == null)) {
                bottomHolder.mBottomView.setVisibility(View.VISIBLE);
            } else {
                bottomHolder.mBottomView.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // Always six rows whatever the data; a section with nothing to show hides its views
        // instead of leaving the list.
        return 6;
    }

    protected class HeadHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTitle;
        @Bind(R.id.tv_time)
        TextView mTime;
        @Bind(R.id.tv_author)
        TextView mAuthor;
        @Bind(R.id.tv_msg)
        TextView mMsg;

        @Bind(R.id.tv_column_name)
        TextView mColumnName;
        @Bind(R.id.rl_column_name)
        RelativeLayout rlColumnName;

        public HeadHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through this holder's ViewBinder; it must
            // run before the adapter touches any field.
            ButterKnife.bind(this, itemView);
        }
    }

    protected class WebHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.webview)
        WebView mWebView;

        public WebHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * mFlowLayout receives the label chips, mCopyRight the publisher line, and mLayout is hidden
     * when the bean is null or its code is not "200".
     */
    protected class LabelsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.flowlayout)
        FlowLayout mFlowLayout;
        @Bind(R.id.tv_copy_right)
        TextView mCopyRight;
        @Bind(R.id.ll_layout)
        LinearLayout mLayout;

        public LabelsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * mGridLayout holds one card per video; mLayout is the container hidden when there is nothing
     * to show.
     */
    protected class VideoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_grid)
        GridLayout mGridLayout;
        @Bind(R.id.ll_top_layout)
        LinearLayout mLayout;

        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * mGridLayout holds one card per related item, and mTopLayout is the container the adapter
     * hides when the list is empty, the code is not "200" or the bean is null.
     */
    protected class AssociatedlHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_grid)
        GridLayout mGridLayout;
        @Bind(R.id.ll_layout)
        LinearLayout mLayout;

        @Bind(R.id.ll_top_layout)
        LinearLayout mTopLayout;

        public AssociatedlHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * mBottomView is shown or hidden by the footer bind depending on whether any related data
     * exists.
     */
    protected class BottomHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_bottom_layout)
        LinearLayout mBottomView;

        public BottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Object exposed to page script as "Android"; its methods are called on a WebView background
     * thread, not the main thread.
     */
    final class MyJavaScriptInterface {


        /**
         * Opens WebViewActivity with the given title and address as the extras "title" and
         * "loadURL".
         */
        @JavascriptInterface
        public void goBack(String hrefUrl, String title) {
            mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra("title", title).putExtra("loadURL", hrefUrl)
            );
        }
    }

}
