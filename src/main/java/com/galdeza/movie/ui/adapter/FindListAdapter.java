/*
 * Feeds a RecyclerView with a recommendation list and places an ad row after every three items, up
 * to three ad rows, at positions 3, 7 and 11. getItemCount, getItemViewType and onBindViewHolder
 * must agree on that layout, and content positions are mapped back to list indexes by subtracting
 * the number of ad rows above them. onCreateViewHolder inflates the rows and sets the size fields
 * that binding reads. Ad rows load either a cn.vlion banner or a native express ad, chosen by
 * AppUtils.advType. Content rows load images with Glide, size the description by the title's line
 * count, and open a detail screen on click.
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

import cn.vlion.ad.moudle.banner.BannerManager;
import cn.vlion.ad.moudle.banner.BannerView;
import cn.vlion.ad.moudle.banner.BannerViewListener;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.recommend.RecommendItem;
import com.galdeza.movie.ui.AtlasActivity;
import com.galdeza.movie.ui.GraphicActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.widget.RoundCornerImageView;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.MTAUtils;
import com.galdeza.movie.util.SystemTools;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

/*
 *@描述  发现列表数据适配器
 */
public class FindListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, load images and start activities; onBindViewHolder skips only the
     * Glide loads when it is null.
     */
    private Context context;
    /**
     * Ad rows are not in this list, so a content row's list index is its position minus the ad
     * rows above it. A null list is treated as empty by getItemCount.
     */
    private List<RecommendItem> findList;

    /**
     * View types from getItemViewType, which returns only ITEM_AD_NATIVE and ITEM_CONTENT;
     * onCreateViewHolder builds an ADHolder for either ad type.
     */
    private static final int ITEM_AD_NATIVE = 0;
    private static final int ITEM_AD_BANNER = 1;
    private static final int ITEM_CONTENT = 2;
    /**
     * Line count of the most recently measured title, shared by all rows. The description pre-draw
     * listener reads it to choose 3 lines when the title has fewer than 2 lines, and 2 lines
     * otherwise.
     */
    private int lines;

    /**
     * Pixel sizes set in onCreateViewHolder: margin is 10dp in pixels, item_width is the screen
     * width less one margin on each side, and item_height is 8.6% of item_width, used as the
     * native ad size.
     */
    protected int margin;
    protected int item_width;
    protected int item_height;

    /**
     * Keeps a reference to the caller's list itself, so later changes to it appear once the
     * adapter is notified.
     */
    public FindListAdapter(Context context, List<RecommendItem> findList) {
        this.context = context;
        this.findList = findList;
    }


    /**
     * Positions 3, 7 and 11 are ad rows. This list must stay in step with the index offsets in
     * onBindViewHolder and the ad rows counted in getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 3 || position == 7 || position == 11) {
            return ITEM_AD_NATIVE;
        } else {
            return ITEM_CONTENT;
        }
    }

    /**
     * Both ad view types get an ADHolder on layout_ad_gdt, and content gets a ContentHolder; a
     * view type other than the three constants leaves holder null. Inflating with a null parent
     * means the row's root layout parameters are not taken from the RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_AD_BANNER) {
            holder = new FindListAdapter.ADHolder(LayoutInflater.from(context).inflate(R.layout.layout_ad_gdt, null));
        } else if (viewType == ITEM_AD_NATIVE) {
            holder = new FindListAdapter.ADHolder(LayoutInflater.from(context).inflate(R.layout.layout_ad_gdt, null));
        } else if (viewType == ITEM_CONTENT) {
            holder = new FindListAdapter.ContentHolder(LayoutInflater.from(context).inflate(R.layout.fragment_find_list_item, null));
        }
        // Recomputed on every holder creation. Example: on a 1080px-wide screen where 10dp is
        // 30px, item_width is 1080 - 60 = 1020 and item_height is (int)(1020 * 0.086) = 87.
        // onBindViewHolder only receives holders made here, so these fields are set before it
        // reads them.
        margin = SystemTools.dip2px(context, 10);
        item_width = DeviceUtils.getScreenWidth(context) - margin * 2;
        item_height = (int) (item_width * 0.086f);

        return holder;
    }

    /**
     * Each bind of an ad row at position 3, 7 or 11 starts a new ad request. Content rows repeat
     * the same steps in four blocks that differ only in the list offset: 0 for positions 0-2, 1
     * for 4-6, 2 for 8-10 and 3 for 12 onward. Example: position 9 comes after the ads at 3 and 7,
     * so it shows findList.get(7).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ADHolder) {
            if (position == 3) {
                final ADHolder nativeADHolder = (ADHolder) viewHolder;
                // With advType "RS" the row gets a cn.vlion banner. Any other value requests one
                // native express ad sized item_width by item_height.
                if(AppUtils.advType.equals("RS")){
                    showVLionAdFirst("582",nativeADHolder);
                }else{
                    ADSize adSize = new ADSize(item_width, item_height);
                    NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID_1", new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onNoAD(int errorno) {
                            LogUtils.LOGE("onNoAD");
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onRenderFail(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            LogUtils.LOGE("onADLoaded");
                            // The container is emptied before the new ad goes in, so a rebound row
                            // does not stack ads. Then the first returned view is added and render
                            // is called to draw it.
                            if (nativeADHolder.layoutAd.getChildCount() > 0) {
                                FindListAdapterV2.clearAdViews(nativeADHolder.layoutAd);
                            }
                            NativeExpressADView nativeExpressADView = list.get(0);
                            nativeADHolder.layoutAd.addView(nativeExpressADView);
                            nativeExpressADView.render();
                        }

                        @Override
                        public void onADExposure(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADClicked(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADClosed(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                        }
                    });
                    // Requests a single ad, which arrives in onADLoaded above.
                    nativeExpressAD.loadAD(1);
                }
            } else if (position == 7) {
                // Second ad row: the same two paths as position 3, with this row's own ad IDs.
                final ADHolder nativeADHolder = (ADHolder) viewHolder;
                if(AppUtils.advType.equals("RS")){
                    showVLionAdSecond("583",nativeADHolder);
                }else{
                    ADSize adSize = new ADSize(item_width, item_height);
                    NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID_2", new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onNoAD(int errorno) {
                            LogUtils.LOGE("onNoAD");
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onRenderFail(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            LogUtils.LOGE("onADLoaded");
                            // Same replace-then-render steps as for the ad at position 3.
                            if (nativeADHolder.layoutAd.getChildCount() > 0) {
                                FindListAdapterV2.clearAdViews(nativeADHolder.layoutAd);
                            }
                            NativeExpressADView nativeExpressADView = list.get(0);
                            nativeADHolder.layoutAd.addView(nativeExpressADView);
                            nativeExpressADView.render();
                        }

                        @Override
                        public void onADExposure(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADClicked(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADClosed(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                        }
                    });
                    nativeExpressAD.loadAD(1);
                }
            } else if (position == 11) {
                // Third and last ad row, handled like position 3 with its own IDs.
                final ADHolder nativeADHolder = (ADHolder) viewHolder;
                if(AppUtils.advType.equals("RS")){
                    showVLionAdThird("584",nativeADHolder);

                }else{
                    ADSize adSize = new ADSize(item_width, item_height);
                    NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID_3", new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onNoAD(int errorno) {
                            LogUtils.LOGE("onNoAD");
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onRenderFail(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            LogUtils.LOGE("onADLoaded");
                            // Same replace-then-render steps as for the ad at position 3.
                            if (nativeADHolder.layoutAd.getChildCount() > 0) {
                                FindListAdapterV2.clearAdViews(nativeADHolder.layoutAd);
                            }
                            NativeExpressADView nativeExpressADView = list.get(0);
                            nativeADHolder.layoutAd.addView(nativeExpressADView);
                            nativeExpressADView.render();
                        }

                        @Override
                        public void onADExposure(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADClicked(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADClosed(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                        }
                    });
                    nativeExpressAD.loadAD(1);
                }
            }
        } else if (viewHolder instanceof ContentHolder) {
            final ContentHolder holder = (ContentHolder) viewHolder;
            // Column sizes follow item_width. With 1020, the text column gets (int)(652.8) = 652
            // and the square poster gets 306 by 306.
            holder.layoutText.getLayoutParams().width = (int) (item_width * 0.64);
            holder.ivPoster.getLayoutParams().width = (int) (item_width * 0.3);
            holder.ivPoster.getLayoutParams().height = (int) (item_width * 0.3);
            // A recycled row drops the previous item's tab icon and description first.
            Glide.clear(holder.ivTab);
            holder.tvInformationContent.setText("");

            // Positions 0-2 come before any ad row, so the list index equals the position.
            if (position < 3) {
                //资讯item类型
                final String type = findList.get(position).getLoadType();

                // The poster and the tab icon load only when there is a context. The tab icon is
                // one of three drawables for the known types and stays cleared for any other type.
                if (context != null) {
                    Glide.with(context).load(findList.get(position).getPic()).into(holder.ivPoster);

                    if ("info_pic".equals(type)) {
                        Glide.with(context).load(R.drawable.information_pic).into(holder.ivTab);
                    } else if ("info_web".equals(type)) {
                        Glide.with(context).load(R.drawable.information_text).into(holder.ivTab);
                    } else if ("video".equals(type)) {
                        Glide.with(context).load(R.drawable.information_video).into(holder.ivTab);
                    }
                }

                //填充数据
                holder.tvInformationTitle.setText(findList.get(position).getTitle());
                //推荐列表描述
                if (!TextUtils.isEmpty(findList.get(position).getDes())) {
                    //记录标题行数
                    holder.tvInformationTitle.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // Removes itself so it fires once per bind. Returning false
                                    // cancels this drawing pass.
                                    holder.tvInformationTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // Stores this title's line count in the shared field that the
                                    // description listener below reads.
                                    lines = holder.tvInformationTitle.getLineCount();
                                    return false;
                                }
                            });

                    //如果标题不足两行，则显示3行描述，否则显示2行。
                    holder.tvInformationContent.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    holder.tvInformationContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                    if (lines < 2) {
                                        holder.tvInformationContent.setLines(3);
                                        holder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position).getDes()));
                                    } else {
                                        holder.tvInformationContent.setLines(2);
                                        holder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position).getDes()));
                                    }
                                    return false;
                                }
                            });
                }
                //item资讯的点击事件
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Title, id and picture are read from the list at click time, while type
                        // was captured at bind time. Only the three known types open a screen.
                        String infoName = findList.get(position).getTitle();
                        String infoId = findList.get(position).getDataId();
                        String pic = findList.get(position).getPic();

                        // info_pic opens AtlasActivity and info_web opens GraphicActivity, each
                        // with infoId and title. video opens PlayDetailActivity with the same id
                        // passed as mediaId, plus title and pic.
                        if ("info_pic".equals(type)) {
                            context.startActivity(new Intent(context, AtlasActivity.class).putExtra("infoId", infoId).putExtra("title", infoName));
                        } else if ("info_web".equals(type)) {
                            context.startActivity(new Intent(context, GraphicActivity.class).putExtra("infoId", infoId).putExtra("title", infoName));
                        } else if ("video".equals(type)) {
                            context.startActivity(new Intent(context, PlayDetailActivity.class).putExtra("title", infoName).putExtra("pic", pic).putExtra("mediaId", infoId));
                        }
                        // Clicks are counted only in this block, for positions 0-2, and the count
                        // runs even when no screen was opened.
                        MTAUtils.countButtonOnClick(context, "\u53d1\u73b0\u9875-\u5e95\u90e8\u8d44\u8baf\u5217\u8868");
                    }
                });


            } else if (position >= 4 && position < 7) {
                // Positions 4-6 follow the ad at 3, so one is subtracted: position 4 shows
                // findList.get(3).
                final String type = findList.get(position - 1).getLoadType();
                //资讯item类型
                if (context != null) {
                    Glide.with(context).load(findList.get(position - 1).getPic()).into(holder.ivPoster);

                    if ("info_pic".equals(type)) {
                        Glide.with(context).load(R.drawable.information_pic).into(holder.ivTab);
                    } else if ("info_web".equals(type)) {
                        Glide.with(context).load(R.drawable.information_text).into(holder.ivTab);
                    } else if ("video".equals(type)) {
                        Glide.with(context).load(R.drawable.information_video).into(holder.ivTab);
                    }
                }
                holder.tvInformationTitle.setText(findList.get(position - 1).getTitle());
                //推荐列表描述
                if (!TextUtils.isEmpty(findList.get(position - 1).getDes())) {
                    //记录标题行数
                    holder.tvInformationTitle.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    holder.tvInformationTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // Same shared field as in the first block, so whichever title
                                    // was measured last decides the description length.
                                    lines = holder.tvInformationTitle.getLineCount();
                                    return false;
                                }
                            });
                    //如果标题不足两行，则显示3行描述，否则显示2行。
                    holder.tvInformationContent.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    holder.tvInformationContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                    if (lines < 2) {
                                        holder.tvInformationContent.setLines(3);
                                        holder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position - 1).getDes()));
                                    } else {
                                        holder.tvInformationContent.setLines(2);
                                        holder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position - 1).getDes()));
                                    }
                                    return false;
                                }
                            });
                }

                //item资讯的点击事件
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same click handling as positions 0-2, with index position - 1 and no
                        // click counting.
                        String infoName = findList.get(position - 1).getTitle();
                        String infoId = findList.get(position - 1).getDataId();
                        String pic = findList.get(position - 1).getPic();

                        if ("info_pic".equals(type)) {
                            context.startActivity(new Intent(context, AtlasActivity.class).putExtra("infoId", infoId).putExtra("title", infoName));
                        } else if ("info_web".equals(type)) {
                            context.startActivity(new Intent(context, GraphicActivity.class).putExtra("infoId", infoId).putExtra("title", infoName));
                        } else if ("video".equals(type)) {
                            context.startActivity(new Intent(context, PlayDetailActivity.class).putExtra("title", infoName).putExtra("pic", pic).putExtra("mediaId", infoId));
                        }

                    }
                });


            } else if (position >= 8 && position < 11) {
                // Two ad rows, at 3 and 7, come before positions 8-10: position 8 shows
                // findList.get(6).
                final String type = findList.get(position - 2).getLoadType();
                //资讯item类型
                if (context != null) {
                    Glide.with(context).load(findList.get(position - 2).getPic()).into(holder.ivPoster);

                    if ("info_pic".equals(type)) {
                        Glide.with(context).load(R.drawable.information_pic).into(holder.ivTab);
                    } else if ("info_web".equals(type)) {
                        Glide.with(context).load(R.drawable.information_text).into(holder.ivTab);
                    } else if ("video".equals(type)) {
                        Glide.with(context).load(R.drawable.information_video).into(holder.ivTab);
                    }
                }
                holder.tvInformationTitle.setText(findList.get(position - 2).getTitle());
                //推荐列表描述
                if (!TextUtils.isEmpty(findList.get(position - 2).getDes())) {
                    //记录标题行数
                    holder.tvInformationTitle.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    holder.tvInformationTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    lines = holder.tvInformationTitle.getLineCount();
                                    return false;
                                }
                            });
                    //如果标题不足两行，则显示3行描述，否则显示2行。
                    holder.tvInformationContent.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    holder.tvInformationContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                    if (lines < 2) {
                                        holder.tvInformationContent.setLines(3);
                                        holder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position - 2).getDes()));
                                    } else {
                                        holder.tvInformationContent.setLines(2);
                                        holder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position - 2).getDes()));
                                    }
                                    return false;
                                }
                            });
                }

                //item资讯的点击事件
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same click handling, read at index position - 2.
                        String infoName = findList.get(position - 2).getTitle();
                        String infoId = findList.get(position - 2).getDataId();
                        String pic = findList.get(position - 2).getPic();

                        if ("info_pic".equals(type)) {
                            context.startActivity(new Intent(context, AtlasActivity.class).putExtra("infoId", infoId).putExtra("title", infoName));
                        } else if ("info_web".equals(type)) {
                            context.startActivity(new Intent(context, GraphicActivity.class).putExtra("infoId", infoId).putExtra("title", infoName));
                        } else if ("video".equals(type)) {
                            context.startActivity(new Intent(context, PlayDetailActivity.class).putExtra("title", infoName).putExtra("pic", pic).putExtra("mediaId", infoId));
                        }
                    }
                });

            } else if (position >= 12) {
                // All three ad rows come before position 12 onward: position 12 shows
                // findList.get(9). getItemCount caps the last position at size + 2, which maps to
                // index size - 1.
                final String type = findList.get(position - 3).getLoadType();
                //资讯item类型
                if (context != null) {
                    Glide.with(context).load(findList.get(position - 3).getPic()).into(holder.ivPoster);

                    if ("info_pic".equals(type)) {
                        Glide.with(context).load(R.drawable.information_pic).into(holder.ivTab);
                    } else if ("info_web".equals(type)) {
                        Glide.with(context).load(R.drawable.information_text).into(holder.ivTab);
                    } else if ("video".equals(type)) {
                        Glide.with(context).load(R.drawable.information_video).into(holder.ivTab);
                    }
                }
                holder.tvInformationTitle.setText(findList.get(position - 3).getTitle());
                //推荐列表描述
                if (!TextUtils.isEmpty(findList.get(position - 3).getDes())) {
                    //记录标题行数
                    holder.tvInformationTitle.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    holder.tvInformationTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                                    lines = holder.tvInformationTitle.getLineCount();
                                    return false;
                                }
                            });
                    //如果标题不足两行，则显示3行描述，否则显示2行。
                    holder.tvInformationContent.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    holder.tvInformationContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                    if (lines < 2) {
                                        holder.tvInformationContent.setLines(3);
                                        holder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position - 3).getDes()));
                                    } else {
                                        holder.tvInformationContent.setLines(2);
                                        holder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position - 3).getDes()));
                                    }
                                    return false;
                                }
                            });
                }

                //item资讯的点击事件
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same click handling, read at index position - 3.
                        String infoName = findList.get(position - 3).getTitle();
                        String infoId = findList.get(position - 3).getDataId();
                        String pic = findList.get(position - 3).getPic();

                        if ("info_pic".equals(type)) {
                            context.startActivity(new Intent(context, AtlasActivity.class).putExtra("infoId", infoId).putExtra("title", infoName));
                        } else if ("info_web".equals(type)) {
                            context.startActivity(new Intent(context, GraphicActivity.class).putExtra("infoId", infoId).putExtra("title", infoName));
                        } else if ("video".equals(type)) {
                            context.startActivity(new Intent(context, PlayDetailActivity.class).putExtra("title", infoName).putExtra("pic", pic).putExtra("mediaId", infoId));
                        }
                    }
                });

            }
        }


    }

    /**
     * Holds views bound from layout_ad_native and the title, content and poster ids.
     * ButterKnife.bind fills these fields through the matching ViewBinder.
     */
    protected class NativeADHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_ad_native)
        RelativeLayout layoutAd;
        @Bind(R.id.tv_information_title)
        TextView tvInformationTitle;
        @Bind(R.id.tv_information_content)
        TextView tvInformationContent;
        @Bind(R.id.iv_poster)
        RoundCornerImageView ivPoster;

        public NativeADHolder(View view) {
            super(view);
            // Runs before any field is read; a layout without one of the bound ids fails here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for every ad row. layoutAd is the container that both ad paths empty and refill.
     */
    protected class ADHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_ad)
        ViewGroup layoutAd;

        public ADHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for content rows. ButterKnife.bind fills its six fields from the item layout in the
     * constructor.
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

        public ContentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The count adds one ad row after each full group of three items, up to three. A null list
     * counts as empty, giving 0.
     */
    @Override
    public int getItemCount() {
        int size = findList == null ? 0 : findList.size();
        // Example: 10 items give 10 + min(3, 3) = 13 rows, with ads at 3, 7 and 11. 5 items give 5
        // + 1 = 6 rows, with one ad at 3. 2 items give 2 rows and no ad.
        return size + Math.min(3, size / 3);
    }


    /**
     * Puts a banner view for the given ID into the row's container, replacing what was there. The
     * banner's size is applied later, in onRequestSuccess. The three showVLionAd methods run the
     * same steps and differ only in the ID their caller passes.
     */
    private void showVLionAdSecond(String adID, final ADHolder adHolder) {
        // Sets the banner manager's scaling mode before the banner view is requested.
        BannerManager.getInstance().setAdScalingModel(4097);
        BannerView mBannerView = BannerManager.getInstance().getBannerView(context, adID, new BannerViewListener() {

            @Override
            public void onRequestSuccess(String tagId, int mWidth, int mHeight) {
                // On success the container spans the row, and its height keeps the ad's aspect
                // ratio at full screen width. Example: a 640 by 100 ad on a 1080px screen gives
                // 1080 * 100 / 640 = 168px after integer division.
                if (adHolder != null) {
                    if (adHolder.layoutAd != null) {
                        adHolder.layoutAd.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        adHolder.layoutAd.getLayoutParams().height = DeviceUtils.getScreenWidth(context) * mHeight / mWidth;
                    }

                }

            }

            @Override
            public void onRequestFailed(String tagId,int code, String errorMsg){
            }

            @Override
            public void onShowSuccess(String tagId){

            }

            @Override
            public void onSwitchBanner(String tagId) {

            }

            @Override
            public void onShowFailed(String tagId, int code, String msg) {

            }

            @Override
            public void onBannerClicked(String tagId) {

            }
        });

        // Emptied first so that a rebound row holds only this banner. The view is added at once
        // and resized only when onRequestSuccess runs.
        adHolder.layoutAd.removeAllViews();
        adHolder.layoutAd.addView(mBannerView);
    }

    /**
     * Banner for the ad row at position 11; the steps are the same as in showVLionAdSecond.
     */
    private void showVLionAdThird(String adID, final ADHolder adHolder) {
        BannerManager.getInstance().setAdScalingModel(4097);
        BannerView mBannerView = BannerManager.getInstance().getBannerView(context, adID, new BannerViewListener() {
            @Override
            public void onRequestSuccess(String tagId, int mWidth, int mHeight) {
                if (adHolder != null) {
                    if (adHolder.layoutAd != null) {
                        adHolder.layoutAd.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        adHolder.layoutAd.getLayoutParams().height = DeviceUtils.getScreenWidth(context) * mHeight / mWidth;
                    }

                }
            }

            @Override
            public void onRequestFailed(String tagId,int code, String errorMsg){
            }

            @Override
            public void onShowSuccess(String tagId){

            }

            @Override
            public void onSwitchBanner(String tagId) {

            }

            @Override
            public void onShowFailed(String tagId, int code, String msg) {

            }

            @Override
            public void onBannerClicked(String tagId) {

            }
        });
        adHolder.layoutAd.removeAllViews();
        adHolder.layoutAd.addView(mBannerView);
    }

    /**
     * Banner for the ad row at position 3; the steps are the same as in showVLionAdSecond.
     */
    private void showVLionAdFirst(String adID, final ADHolder adHolder) {
        BannerManager.getInstance().setAdScalingModel(4097);
        BannerView mBannerView = BannerManager.getInstance().getBannerView(context, adID, new BannerViewListener() {
            @Override
            public void onRequestSuccess(String tagId, int mWidth, int mHeight) {
                if (adHolder != null) {
                    if (adHolder.layoutAd != null) {
                        adHolder.layoutAd.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        adHolder.layoutAd.getLayoutParams().height = DeviceUtils.getScreenWidth(context) * mHeight / mWidth;
                    }

                }
            }

            @Override
            public void onRequestFailed(String tagId,int code, String errorMsg){
            }

            @Override
            public void onShowSuccess(String tagId){

            }

            @Override
            public void onSwitchBanner(String tagId) {

            }

            @Override
            public void onShowFailed(String tagId, int code, String msg) {

            }

            @Override
            public void onBannerClicked(String tagId) {

            }
        });

        adHolder.layoutAd.removeAllViews();
        adHolder.layoutAd.addView(mBannerView);
    }

}
