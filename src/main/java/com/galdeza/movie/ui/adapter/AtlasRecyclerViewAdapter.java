/*
 * Renders one atlas article as a single RecyclerView list: a header, one row per picture, then a
 * labels row, a related-video row, an associated-articles row and a closing bottom row.
 * getItemViewType maps each position to one of these row types using the picture count.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the three
 * beans given to the constructor, using a bean's content only when its code is "200". Each holder
 * gets its views through ButterKnife.bind, which uses the per-holder ViewBinder classes. Taps on
 * pictures, videos and associated items start other activities through mContext.
 */
package com.galdeza.movie.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galdeza.movie.R;
import com.galdeza.movie.model.AtlasBean;
import com.galdeza.movie.model.InformationBean;
import com.galdeza.movie.model.VideoBean;
import com.galdeza.movie.ui.AtlasActivity;
import com.galdeza.movie.ui.GraphicActivity;
import com.galdeza.movie.ui.PictureViewerActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.view.FlowLayout;

public class AtlasRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type ids returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ from one another.
     */
    private static final int ATLAS_HEADER = 0;
    private static final int ATLAS_PICTURE = 1;
    private static final int ATLAS_LABELS = 2;
    private static final int ATLAS_VIDEO = 3;
    private static final int ATLAS_ASSOCIATED = 4;
    private static final int ATLAS_BOTTOM = 5;

    /**
     * Used for inflating rows, Glide requests, the screen width and starting activities; the
     * picture click casts it to Activity, so that path needs an Activity.
     */
    private Context mContext;
    /**
     * Must be non-null and hold a picture list, because getItemCount and getItemViewType read its
     * size without a null check.
     */
    private AtlasBean atlasBean;
    /**
     * videoBean and informationBean may be null; each then hides its own section, and the bottom
     * row is shown only when both are null.
     */
    private VideoBean videoBean;
    private InformationBean informationBean;

    /**
     * Written only inside the video click handler, just before being passed as extras to
     * PlayDetailActivity.
     */
    private String videoTitle, videoPic, videoId;

    /**
     * Top margin in pixels for each grid cell, recomputed from 10dp on every video or associated
     * bind.
     */
    private int marginTop;

    public AtlasRecyclerViewAdapter(Context mContext, AtlasBean atlasBean, VideoBean videoBean, InformationBean informationBean) {
        this.mContext = mContext;
        this.atlasBean = atlasBean;
        this.videoBean = videoBean;
        this.informationBean = informationBean;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ATLAS_HEADER;
        } else if (position > 0 && position < atlasBean.getRet().getPicList().size() + 1) {
            return ATLAS_PICTURE;
        } else if (position == atlasBean.getRet().getPicList().size() + 1) {
            return ATLAS_LABELS;
        } else if (position == atlasBean.getRet().getPicList().size() + 2) {
            return ATLAS_VIDEO;
        } else if (position == atlasBean.getRet().getPicList().size() + 3) {
            return ATLAS_ASSOCIATED;
        } else if (position == atlasBean.getRet().getPicList().size() + 4) {
            return ATLAS_BOTTOM;
        }
        // Any position past n+4 also falls to the bottom type.
        return ATLAS_BOTTOM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ATLAS_HEADER:
                viewHolder = new HeadHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_atlas_header, parent, false));
                break;
            case ATLAS_PICTURE:
                viewHolder = new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.image_layout, parent, false));
                break;
            case ATLAS_LABELS:
                viewHolder = new LabelsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_labels, parent, false));
                break;
            case ATLAS_VIDEO:
                viewHolder = new VideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false));
                break;
            case ATLAS_ASSOCIATED:
                viewHolder = new AssociatedlHolder(LayoutInflater.from(mContext).inflate(R.layout.item_associated, parent, false));
                break;
            case ATLAS_BOTTOM:
                viewHolder = new BottomHolder(LayoutInflater.from(mContext).inflate(R.layout.atlas_bottom_item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeadHolder) {
            final HeadHolder headHolder = (HeadHolder) holder;
            if (atlasBean != null) {
                // When the code is not "200", the header's text views keep whatever they held
                // before.
                if (atlasBean.getCode().equals("200")) {
                    headHolder.mTitle.setText(AppUtils.ToDBC(atlasBean.getRet().getTitle()));
                    headHolder.mAuthor.setText(atlasBean.getRet().getAuthor());
                    headHolder.mTime.setText(atlasBean.getRet().getTime());
                    headHolder.mMsg.setText(AppUtils.transport(atlasBean.getRet().getDigest()));
                    // An empty column name hides the column row; otherwise the row is made visible
                    // again, which matters when a recycled header had it hidden.
                    if (atlasBean.getRet().getColumnName().equals("")) {
                        headHolder.rlColumnName.setVisibility(View.GONE);
                    } else {
                        headHolder.rlColumnName.setVisibility(View.VISIBLE);
                        headHolder.mColumnName.setText(atlasBean.getRet().getColumnName());
                    }
                }
            } else {
                // Without atlas data only the column row is hidden.
                headHolder.rlColumnName.setVisibility(View.GONE);
            }
        } else if (holder instanceof ImageHolder) {
            final ImageHolder imageHolder = (ImageHolder) holder;

            if (atlasBean != null) {
                if (atlasBean.getCode().equals("200")) {
                    // Picture i sits at adapter position i, hence the index position - 1 below;
                    // this range check keeps that index inside the list.
                    if (position > 0 && position <= atlasBean.getRet().getPicList().size()) {

                        // Without a context no image is requested, but the click listener below is
                        // still set.
                        if (mContext != null) {
                            // Clearing the holder's previous bitmap target, and any request on
                            // mBanner, stops a load started for an earlier position of this
                            // recycled holder from landing here later.
                            if (imageHolder.mTarget != null) {
                                Glide.clear(imageHolder.mTarget);
                            }
                            Glide.clear(imageHolder.mBanner);
                            // This first load fetches the bitmap only to learn its size. Keeping
                            // the returned target lets the next bind of this holder cancel it.
                            imageHolder.mTarget = Glide.with(mContext)
                                    .load(atlasBean.getRet().getPicList().get(position - 1).getPic())
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            int width = resource.getWidth();
                                            int height = resource.getHeight();
                                            float screen_width = DeviceUtils.getScreenWidth(mContext);
                                            // Height scales with the screen width to keep the
                                            // aspect ratio: an 800×600 picture on a 1080-pixel
                                            // screen gets 600 × 1080 / 800 = 810 pixels of height.
                                            float size = height * screen_width / width;
                                            // The cast assumes mBanner's layout params are
                                            // RelativeLayout params, which holds only while it
                                            // sits in a RelativeLayout.
                                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageHolder.mBanner.getLayoutParams();
                                            param.height = (int) size;
                                            param.width = (int) screen_width;
                                            imageHolder.mBanner.setLayoutParams(param);
                                            // After sizing, the same URL is loaded again into
                                            // mBanner itself with a placeholder, so the ImageView
                                            // shows it at the new dimensions.
                                            Glide.with(mContext)
                                                    .load(atlasBean.getRet().getPicList().get(position - 1).getPic())
                                                    .placeholder(R.drawable.atlas_recyclerview_img_bg)
                                                    .into(imageHolder.mBanner);
                                            imageHolder.mDesc.setText(AppUtils.ToDBC(atlasBean.getRet().getPicList().get(position - 1).getMsg()));
                                            // The counter is one-based because position equals the
                                            // picture number, e.g. "2/5" for the second of five.
                                            imageHolder.mNum.setText(String.valueOf(position) + "/" + atlasBean.getRet().getPicList().size());
                                        }
                                    });
                        }
                        // Opens PictureViewerActivity with the whole atlas as a Serializable extra
                        // and the tapped picture's adapter position as a String, then applies a
                        // slide transition on the Activity.
                        imageHolder.mBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent mIntent = new Intent(mContext, PictureViewerActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("atlasBean", atlasBean);
                                mIntent.putExtras(mBundle);
                                mIntent.putExtra("position", String.valueOf(position));
                                mContext.startActivity(mIntent);
                                ((Activity) mContext).overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                            }
                        });
                    }
                }
            }
        } else if (holder instanceof LabelsHolder) {
            LabelsHolder labelsHolder = (LabelsHolder) holder;

            if (atlasBean != null) {
                if (atlasBean.getCode().equals("200")) {
                    labelsHolder.mCopyRight.setText(atlasBean.getRet().getPublisher());
                    // Labels are rebuilt on every bind, so label views left in a recycled holder
                    // are removed first.
                    labelsHolder.mFlowLayout.removeAllViews();
                    LayoutInflater mInflater = LayoutInflater.from(mContext);
                    // 添加标签
                    if (atlasBean.getRet().getLabels().size() != 0) {
                        // The loop runs once more than there are labels: iteration 0 adds the
                        // heading and iteration i adds label i - 1, so two labels produce three
                        // views.
                        for (int i = 0; i < atlasBean.getRet().getLabels().size() + 1; i++) {
                            if (i == 0) {
                                TextView label = (TextView) mInflater.inflate(R.layout.labels_item_top, labelsHolder.mFlowLayout, false);
                                label.setText("标签：");
                                // The heading is styled in code with top padding, its own
                                // background and its own text color, unlike the plain label items.
                                label.setPadding(0, 10, 0, 0);
                                label.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                label.setTextColor(Color.parseColor("#F6A623"));

                                labelsHolder.mFlowLayout.addView(label);
                            } else {
                                TextView label = (TextView) mInflater.inflate(R.layout.labels_item, labelsHolder.mFlowLayout, false);
                                label.setText(atlasBean.getRet().getLabels().get(i - 1).getLabelName());
                                labelsHolder.mFlowLayout.addView(label);
                            }
                        }
                    } else {
                        // With no labels only the flow layout is hidden; the publisher text stays
                        // visible.
                        labelsHolder.mFlowLayout.setVisibility(View.GONE);
                    }

                } else {
                    // A code other than "200", like missing atlas data, hides the whole labels
                    // section.
                    labelsHolder.mLayout.setVisibility(View.GONE);
                }
            } else {
                labelsHolder.mLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) holder;
            marginTop = SystemTools.dip2px(mContext, 10);
            // Cells are rebuilt on every bind: previous ones are removed, then one cell is added
            // per video.
            videoHolder.mGridLayout.removeAllViews();

            if (videoBean != null) {
                if (videoBean.getCode().equals("200")) {
                    if (videoBean.getRet().size() != 0) {
                        for (int i = 0; i < videoBean.getRet().size(); i++) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_one, videoHolder.mGridLayout, false);
                            // Fresh GridLayout params replace the inflated ones so that each cell
                            // gets a top margin of marginTop pixels.
                            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                            layoutParams.setMargins(0, marginTop, 0, 0);
                            view.setLayoutParams(layoutParams);

                            // The index is captured so the click handler reads the video for this
                            // cell when tapped.
                            final int finalI = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Inside this handler videoTitle, videoPic and videoId are the
                                    // adapter fields, since the same-named locals below are
                                    // declared later in the loop body.
                                    videoTitle = videoBean.getRet().get(finalI).getVideoName();
                                    videoPic = videoBean.getRet().get(finalI).getVideoPic();
                                    videoId = videoBean.getRet().get(finalI).getVideoId();
                                    mContext.startActivity(new Intent(mContext, PlayDetailActivity.class)
                                            .putExtra("title", videoTitle)
                                            .putExtra("pic", videoPic)
                                            .putExtra("mediaId", videoId));
                                }
                            });

                            // From here to the end of the loop body these locals shadow the
                            // adapter fields and hold this cell's views.
                            ImageView videoPic = (ImageView) view.findViewById(R.id.iv_vertical_pic);
                            TextView videoTitle = (TextView) view.findViewById(R.id.tv_title);
                            TextView videoTime = (TextView) view.findViewById(R.id.tv_airtime);
                            TextView videoActor = (TextView) view.findViewById(R.id.tv_actor);
                            TextView videoDirector = (TextView) view.findViewById(R.id.tv_director);

                            if (mContext != null) {
                                Glide.with(mContext)
                                        .load(videoBean.getRet().get(finalI).getVideoPic())
                                        .into(videoPic);
                            }

                            videoTitle.setText(videoBean.getRet().get(finalI).getVideoName());
                            // Year, area and type are joined with " | " into one line.
                            videoTime.setText(videoBean.getRet().get(finalI).getVideoYear() + " | " +
                                    videoBean.getRet().get(finalI).getVideoArea() + " | " +
                                    videoBean.getRet().get(finalI).getVideoType());
                            videoActor.setText("主演：" + videoBean.getRet().get(finalI).getActor());
                            videoDirector.setText("导演：" + videoBean.getRet().get(finalI).getDirector());

                            videoHolder.mGridLayout.addView(view);
                        }
                    } else {
                        // An empty list, a code other than "200", or missing video data each hide
                        // the section through mLayout.
                        videoHolder.mLayout.setVisibility(View.GONE);
                    }
                } else {
                    videoHolder.mLayout.setVisibility(View.GONE);
                }
            } else {
                videoHolder.mLayout.setVisibility(View.GONE);
            }

        } else if (holder instanceof AssociatedlHolder) {
            AssociatedlHolder associatedlHolder = (AssociatedlHolder) holder;
            marginTop = SystemTools.dip2px(mContext, 10);
            // Associated cells are likewise cleared and rebuilt, one per entry in
            // informationBean's list.
            associatedlHolder.mGridLayout.removeAllViews();

            if (informationBean != null) {
                if (informationBean.getCode().equals("200")) {
                    if (informationBean.getRet().size() != 0) {
                        for (int i = 0; i < informationBean.getRet().size(); i++) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_associated_one, associatedlHolder.mGridLayout, false);
                            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                            layoutParams.setMargins(0, marginTop, 0, 0);
                            view.setLayoutParams(layoutParams);

                            final int finalI = i;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Items of type "info_web" open GraphicActivity and any other
                                    // type opens AtlasActivity; both get the infoId and title
                                    // extras.
                                    if (informationBean.getRet().get(finalI).getType().equals("info_web")) {
                                        mContext.startActivity(new Intent(mContext, GraphicActivity.class).putExtra("infoId", informationBean.getRet().get(finalI).getInfoId()).putExtra("title", informationBean.getRet().get(finalI).getInfoTitle()));
                                    } else {
                                        mContext.startActivity(new Intent(mContext, AtlasActivity.class).putExtra("infoId", informationBean.getRet().get(finalI).getInfoId()).putExtra("title", informationBean.getRet().get(finalI).getInfoTitle()));
                                    }
                                }
                            });

                            TextView associatedMsg = (TextView) view.findViewById(R.id.tv_msg);

                            // i and finalI hold the same value here, so the title matches the item
                            // the click opens.
                            associatedMsg.setText(informationBean.getRet().get(i).getInfoTitle());

                            associatedlHolder.mGridLayout.addView(view);
                        }
                    } else {
                        // An empty list, a code other than "200", or missing data each hide
                        // mTopLayout, not the grid alone.
                        associatedlHolder.mTopLayout.setVisibility(View.GONE);
                    }
                } else {
                    associatedlHolder.mTopLayout.setVisibility(View.GONE);
                }
            } else {
                associatedlHolder.mTopLayout.setVisibility(View.GONE);
            }

        } else if (holder instanceof BottomHolder) {
            BottomHolder bottomHolder = (BottomHolder) holder;

            // Both operands of the non-short-circuit & are evaluated, but the result equals &&:
            // the row shows only when neither bean was supplied.
            if (videoBean == null & informationBean == null) {
                bottomHolder.mBottomView.setVisibility(View.VISIBLE);
            } else {
                bottomHolder.mBottomView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return (atlasBean.getRet().getPicList().size() + 5);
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
            ButterKnife.bind(this, itemView);
        }
    }

    protected class ImageHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_banner)
        ImageView mBanner;
        @Bind(R.id.tv_desc)
        TextView mDesc;
        @Bind(R.id.tv_num)
        TextView mNum;

        /**
         * Bitmap target from the last picture load, kept so the next bind can clear it; null until
         * the first load.
         */
        SimpleTarget<Bitmap> mTarget;

        public ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected class LabelsHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_copy_right)
        TextView mCopyRight;
        @Bind(R.id.flowlayout)
        FlowLayout mFlowLayout;
        @Bind(R.id.ll_layout)
        LinearLayout mLayout;

        public LabelsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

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
     * mTopLayout is the part hidden when there are no associated items to show.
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

    protected class BottomHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_bottom_layout)
        LinearLayout mBottomView;

        public BottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
