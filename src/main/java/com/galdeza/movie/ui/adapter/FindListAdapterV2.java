/*
 * Supplies a ListView with RecommendItem rows and inserts up to three ad rows at positions 3, 7
 * and 11, so list indexes are found by subtracting the ad rows above a position. getCount,
 * getItemViewType, getItem and getItemId follow that layout. getView inflates or reuses a holder
 * per view type, measures the ad size into shared fields, then calls onBindViewHolder. Ad rows
 * load a VLion banner or a GDT native express ad depending on AppUtils.advType. Content rows load
 * images with Glide, size the description once the title is laid out, and open a detail screen on
 * click.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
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

/**
 * Description : 发现适配器（添加广告）
 */

public class FindListAdapterV2 extends BaseAdapter {
    /**
     * View type codes must stay below getViewTypeCount, which returns 3, because the ListView
     * recycler keeps one pool of spare rows per type code.
     */
    private static final int ITEM_AD_NATIVE = 0x00;//广告
    private static final int ITEM_AD_BANNER = 0x01;//banner广告
    private static final int ITEM_CONTENT = 0x02;//内容
    private Context context;
    /**
     * The caller's list is kept by reference, so later edits to it are seen by every following
     * call. getCount treats null as empty.
     */
    private List<RecommendItem> findList;
    /**
     * Ad slot size in pixels, recomputed in every getView before binding. margin comes from
     * SystemTools.dip2px(context, 10) and is taken off each side of the screen width; item_height
     * is 0.086 of the remaining width.
     */
    protected int margin, item_height, item_width;
    /**
     * Line count of the most recently measured title. This single field is shared by every content
     * row: the title's pre-draw listener writes it and the description's listener reads it.
     */
    private int lines;

    /**
     * The context is used to inflate rows, load images with Glide, request ads and start detail
     * activities.
     */
    public FindListAdapterV2(Context context, List<RecommendItem> findList) {
        this.context = context;
        this.findList = findList;
    }

    @Override
    public int getCount() {

        // The extra rows are the ad slots, one per three items and at most three.
        int size = findList == null ? 0 : findList.size();
        // For 10 items this gives 10 + min(3, 3) = 13 rows. For 5 items it gives 5 + 1 = 6, so
        // only the ad at position 3 appears. Fewer than 3 items give no ad row.
        return size + Math.min(3, size / 3);
    }

    @Override
    public Object getItem(int position) {

        // Returns null for the ad slots and for an empty list; other positions are shifted back
        // by the number of ad slots before them.
        if (findList.isEmpty())
            return null;
        // These are exactly the positions that getItemViewType reports as ads.
        if (position == 3 || position == 7 || position == 11)
            return null;
        // Example: for position 9, min(3, (9 - 3) / 4 + 1) = 2, so index 7 is read. Every position
        // past 14 subtracts 3.
        return findList.get(position - (position < 3 ? 0 : Math.min(3, (position - 3) / 4 + 1)));
    }

    @Override
    public long getItemId(int position) {
        // Within positions 3 to 14, ad rows get -1 and other rows get position minus (position -
        // 3) / 4; for example, 8 - 5 / 4 = 7. Outside that range the position itself is the id.
        if (position >= 3 && (position - 3) / 4 <= 2) {
            return (position - 3) % 4 == 0 ? -1 : (position - (position - 3) / 4);
        } else {
            return position;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final int type = getItemViewType(position);
        // Only a fresh row needs a new holder. ListView hands back convertViews of the same view
        // type only, so the holder stored in the tag matches this type.
        if (convertView == null) {
            switch (type) {
                case ITEM_AD_BANNER:
                    // The layout is inflated without a parent, so the layout params on the XML
                    // root are not applied to the row.
                    holder = new ADHolder(LayoutInflater.from(context).inflate(R.layout.layout_ad_gdt, null));
                    break;
                case ITEM_AD_NATIVE:
                    holder = new ADHolder(LayoutInflater.from(context).inflate(R.layout.layout_ad_gdt, null));
                    break;
                case ITEM_CONTENT:
                    holder = new ContentHolder(LayoutInflater.from(context).inflate(R.layout.fragment_find_list_item, null));
                    break;
            }
            // holder is set at this point because getItemViewType only returns codes that the
            // switch handles.
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These values are recomputed on every call because the native ad request in
        // onBindViewHolder reads item_width and item_height. For example, if the margin comes to
        // 30 px on a 1080 px screen, the width is 1020 and the height is (int) 87.72 = 87.
        margin = SystemTools.dip2px(context, 10);
        item_width = DeviceUtils.getScreenWidth(context) - margin * 2;
        item_height = (int) (item_width * 0.086f);
        // Binding runs for both new and recycled rows, so onBindViewHolder has to overwrite
        // whatever the previous row left in the holder.
        onBindViewHolder(holder, position);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Every value getItemViewType returns must be below this count.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions 3, 7 and 11 pass. For example, 7 gives (7 - 3) % 4 == 0 and 4 / 4 = 1,
        // which is ≤ 2. Position 15 fails the last check and is shown as content.
        if (position >= 3 && (position - 3) % 4 == 0 && (position - 3) / 4 <= 2) {
            return ITEM_AD_NATIVE;
        } else {
            return ITEM_CONTENT;
        }
    }

    /**
     * Fills one row. ADHolder rows start a fresh ad request on every bind. ContentHolder rows map
     * the position to a list index by subtracting the ad rows above it, using one branch per
     * position range.
     */
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ADHolder) {
            // Each ad position has its own VLion tag id or GDT position id, so the three slots are
            // requested separately.
            if (position == 3) {
                final ADHolder nativeADHolder = (ADHolder) viewHolder;
                // AppUtils.advType is read again on every bind, so a change to it applies to the
                // next ad row that is bound.
                if (AppUtils.advType.equals("RS")) {
                    //RS资源广告
                    showVLionAdFirst("YOUR_RS_TAG_ID_1", nativeADHolder);
                } else {
                    // Sized from the item_width and item_height fields that getView set just
                    // before this call.
                    ADSize adSize = new ADSize(item_width, item_height);
                    // Only onNoAD and onADLoaded do anything. A request with no ad just logs and
                    // leaves whatever ad the slot already held.
                    NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID_1", new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onNoAD(int i) {
                            LogUtils.LOGE("onNoAD");
                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            LogUtils.LOGE("onADLoaded");
                            // A recycled slot may still hold an earlier ad, so that ad is
                            // destroyed and removed before the new one is added.
                            if (nativeADHolder.layoutAd.getChildCount() > 0) {
                                clearAdViews(nativeADHolder.layoutAd);
                            }
                            // loadAD(1) asks for a single ad, so only element 0 of the returned
                            // list is used.
                            NativeExpressADView nativeExpressADView = list.get(0);
                            nativeADHolder.layoutAd.addView(nativeExpressADView);
                            nativeExpressADView.render();
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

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
                    // Starts the request; the result arrives later in onADLoaded or onNoAD.
                    nativeExpressAD.loadAD(1);
                }

            } else if (position == 7) {
                // Same flow as position 3, but with the second VLion tag id and GDT position id.
                final ADHolder nativeADHolder = (ADHolder) viewHolder;
                if (AppUtils.advType.equals("RS")) {
                    //RS资源广告
                    showVLionAdSecond("YOUR_RS_TAG_ID_2", nativeADHolder);
                } else {
                    ADSize adSize = new ADSize(item_width, item_height);

                    // Second GDT position id. The listener acts exactly as the one for position 3.
                    NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID_2", new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onNoAD(int i) {
                            LogUtils.LOGE("onNoAD");
                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            LogUtils.LOGE("onADLoaded");
                            if (nativeADHolder.layoutAd.getChildCount() > 0) {
                                clearAdViews(nativeADHolder.layoutAd);
                            }
                            NativeExpressADView nativeExpressADView = list.get(0);
                            nativeADHolder.layoutAd.addView(nativeExpressADView);
                            nativeExpressADView.render();
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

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
                    // Every bind of this row issues a new request, including when a recycled row
                    // scrolls back into view.
                    nativeExpressAD.loadAD(1);
                }

            } else if (position == 11) {
                // Same flow as position 3, but with the third VLion tag id and GDT position id.
                final ADHolder nativeADHolder = (ADHolder) viewHolder;
                if (AppUtils.advType.equals("RS")) {
                    //RS资源广告
                    showVLionAdThird("YOUR_RS_TAG_ID_3", nativeADHolder);
                } else {
                    ADSize adSize = new ADSize(item_width, item_height);

                    NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID_3", new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onNoAD(int i) {
                            LogUtils.LOGE("onNoAD");
                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            LogUtils.LOGE("onADLoaded");
                            if (nativeADHolder.layoutAd.getChildCount() > 0) {
                                clearAdViews(nativeADHolder.layoutAd);
                            }
                            NativeExpressADView nativeExpressADView = list.get(0);
                            nativeADHolder.layoutAd.addView(nativeExpressADView);
                            nativeExpressADView.render();
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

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
                    // As with the other slots, the current ad stays in place until this request
                    // delivers a replacement.
                    nativeExpressAD.loadAD(1);
                }

            }

        } else if (viewHolder instanceof ContentHolder) {
            final ContentHolder holder = (ContentHolder) viewHolder;
            // Reset before binding because the description is only filled in later by a pre-draw
            // listener, and not at all when getDes is empty. Without this, a recycled row would
            // keep its old text.
            holder.tvInformationContent.setText("");
            // Clears any earlier tag icon. If loadType matches none of the three known values, the
            // icon stays empty.
            Glide.clear(holder.ivTab);
            // Declared final so the click listener uses the type decided at bind time.
            final String loadType;
            // Positions 0 to 2 sit above the first ad row and use the position directly as the
            // list index.
            if (position < 3) {
                loadType = findList.get(position).getLoadType();
                // With no context, the images are skipped, but the text and click handling still
                // run.
                if (context != null) {
                    Glide.with(context).load(findList.get(position).getPic()).into(holder.ivPoster);
                    if ("info_pic".equals(loadType)) {//图集
                        Glide.with(context).load(R.drawable.information_pic).into(holder.ivTab);
                    } else if ("info_web".equals(loadType)) {
                        Glide.with(context).load(R.drawable.information_text).into(holder.ivTab);
                    } else if ("video".equals(loadType)) {
                        Glide.with(context).load(R.drawable.information_video).into(holder.ivTab);
                    }
                }
                holder.tvInformationTitle.setText(findList.get(position).getTitle());
                if (!TextUtils.isEmpty(findList.get(position).getDes())) {
                    // The title's line count is only known after layout, so it is read in the
                    // first pre-draw pass and stored in lines.
                    holder.tvInformationTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Each listener removes itself first, so it runs once per bind even
                            // though every bind adds new listeners.
                            holder.tvInformationTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            lines = holder.tvInformationTitle.getLineCount();

                            // Returning false cancels the current draw pass.
                            return false;
                        }
                    });
                    // Reads lines as set by the title's listener, which was registered before this
                    // one. For example, a one-line title gives the description 3 lines, and a
                    // title of two or more lines gives it 2.
                    holder.tvInformationContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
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
                // At click time the item is read again through findList and position, so it
                // reflects whatever the list holds at that index then. The target screen comes
                // from loadType as fixed at bind time.
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = findList.get(position).getTitle();
                        String infoId = findList.get(position).getDataId();
                        String pic = findList.get(position).getPic();
                        // The atlas and graphic screens receive infoId and title. The video screen
                        // receives the same id under mediaId, plus title and the poster as pic.
                        if ("info_pic".equals(loadType)) {//图集
                            context.startActivity(new Intent(context, AtlasActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("info_web".equals(loadType)) {//文本
                            context.startActivity(new Intent(context, GraphicActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("video".equals(loadType)) {//视频
                            context.startActivity(new Intent(context, PlayDetailActivity.class).putExtra("title", title).putExtra("pic", pic).putExtra("mediaId", infoId));
                        }
                        // Only rows above the first ad record this click statistic; the other
                        // three branches start the activity without it.
                        MTAUtils.countButtonOnClick(context, "发现页-底部资讯列表");
                    }
                });
            } else if (position >= 4 && position < 7) {
                // Positions 4 to 6 follow one ad row, so the index is position - 1; for example,
                // position 6 shows item 5.
                loadType = findList.get(position - 1).getLoadType();
                if (context != null) {
                    Glide.with(context).load(findList.get(position - 1).getPic()).into(holder.ivPoster);
                    if ("info_pic".equals(loadType)) {//图集
                        Glide.with(context).load(R.drawable.information_pic).into(holder.ivTab);
                    } else if ("info_web".equals(loadType)) {
                        Glide.with(context).load(R.drawable.information_text).into(holder.ivTab);
                    } else if ("video".equals(loadType)) {
                        Glide.with(context).load(R.drawable.information_video).into(holder.ivTab);
                    }
                }
                holder.tvInformationTitle.setText(findList.get(position - 1).getTitle());
                // Listeners are attached only when there is a description. Rows without one keep
                // the cleared text and whatever setLines value the view last received.
                if (!TextUtils.isEmpty(findList.get(position - 1).getDes())) {
                    holder.tvInformationTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            holder.tvInformationTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            lines = holder.tvInformationTitle.getLineCount();

                            return false;
                        }
                    });
                    holder.tvInformationContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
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
                // Same target rules as the first branch, applied to item position - 1.
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = findList.get(position - 1).getTitle();
                        String infoId = findList.get(position - 1).getDataId();
                        String pic = findList.get(position - 1).getPic();
                        if ("info_pic".equals(loadType)) {//图集
                            context.startActivity(new Intent(context, AtlasActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("info_web".equals(loadType)) {//文本
                            context.startActivity(new Intent(context, GraphicActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("video".equals(loadType)) {//视频
                            context.startActivity(new Intent(context, PlayDetailActivity.class).putExtra("title", title).putExtra("pic", pic).putExtra("mediaId", infoId));
                        }
                    }
                });
            } else if (position >= 8 && position < 11) {
                // Positions 8 to 10 follow two ad rows, so the index is position - 2; for example,
                // position 10 shows item 8.
                loadType = findList.get(position - 2).getLoadType();
                if (context != null) {
                    Glide.with(context).load(findList.get(position - 2).getPic()).into(holder.ivPoster);
                    if ("info_pic".equals(loadType)) {//图集
                        Glide.with(context).load(R.drawable.information_pic).into(holder.ivTab);
                    } else if ("info_web".equals(loadType)) {
                        Glide.with(context).load(R.drawable.information_text).into(holder.ivTab);
                    } else if ("video".equals(loadType)) {
                        Glide.with(context).load(R.drawable.information_video).into(holder.ivTab);
                    }
                }
                holder.tvInformationTitle.setText(findList.get(position - 2).getTitle());
                if (!TextUtils.isEmpty(findList.get(position - 2).getDes())) {
                    holder.tvInformationTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            holder.tvInformationTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            lines = holder.tvInformationTitle.getLineCount();

                            return false;
                        }
                    });
                    // The same one-line-title rule gives this description 3 lines, and a longer
                    // title gives it 2.
                    holder.tvInformationContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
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
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = findList.get(position - 2).getTitle();
                        String infoId = findList.get(position - 2).getDataId();
                        String pic = findList.get(position - 2).getPic();
                        if ("info_pic".equals(loadType)) {//图集
                            context.startActivity(new Intent(context, AtlasActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("info_web".equals(loadType)) {//文本
                            context.startActivity(new Intent(context, GraphicActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("video".equals(loadType)) {//视频
                            context.startActivity(new Intent(context, PlayDetailActivity.class).putExtra("title", title).putExtra("pic", pic).putExtra("mediaId", infoId));
                        }
                    }
                });
            } else if (position >= 12) {
                // From position 12 on, all three ad rows lie above, so the index is position - 3;
                // for example, position 12 shows item 9. This branch also serves every row of a
                // list longer than 12 items.
                loadType = findList.get(position - 3).getLoadType();
                if (context != null) {
                    Glide.with(context).load(findList.get(position - 3).getPic()).into(holder.ivPoster);
                    if ("info_pic".equals(loadType)) {//图集
                        Glide.with(context).load(R.drawable.information_pic).into(holder.ivTab);
                    } else if ("info_web".equals(loadType)) {
                        Glide.with(context).load(R.drawable.information_text).into(holder.ivTab);
                    } else if ("video".equals(loadType)) {
                        Glide.with(context).load(R.drawable.information_video).into(holder.ivTab);
                    }
                }
                holder.tvInformationTitle.setText(findList.get(position - 3).getTitle());
                if (!TextUtils.isEmpty(findList.get(position - 3).getDes())) {
                    holder.tvInformationTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            holder.tvInformationTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            lines = holder.tvInformationTitle.getLineCount();

                            return false;
                        }
                    });
                    holder.tvInformationContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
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
                // The click reads findList at position - 3, matching the index used for binding
                // above.
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = findList.get(position - 3).getTitle();
                        String infoId = findList.get(position - 3).getDataId();
                        String pic = findList.get(position - 3).getPic();
                        if ("info_pic".equals(loadType)) {//图集
                            context.startActivity(new Intent(context, AtlasActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("info_web".equals(loadType)) {//文本
                            context.startActivity(new Intent(context, GraphicActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("video".equals(loadType)) {//视频
                            context.startActivity(new Intent(context, PlayDetailActivity.class).putExtra("title", title).putExtra("pic", pic).putExtra("mediaId", infoId));
                        }
                    }
                });
            }

        }
    }

    /**
     * Base holder for every row type. getView stores it in the row's tag and reads it back when
     * the row is reused. A null itemView is rejected at construction.
     */
    static class ViewHolder {

        public View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    protected class ContentHolder extends ViewHolder {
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

    /**
     * Holder with title, description, poster and an ad container, where the container is bound
     * from R.id.layout_ad_native.
     */
    protected class NativeADHolder extends ViewHolder {
        @Bind(R.id.tv_information_title)
        TextView tvInformationTitle;
        @Bind(R.id.tv_information_content)
        TextView tvInformationContent;
        @Bind(R.id.iv_poster)
        RoundCornerImageView ivPoster;
        @Bind(R.id.layout_ad_native)
        RelativeLayout layoutAd;

        public NativeADHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for ad rows. It holds only the container that clearAdViews empties and that the ad
     * loaders fill.
     */
    protected class ADHolder extends ViewHolder {
        @Bind(R.id.layout_ad)
        ViewGroup layoutAd;

        public ADHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 添加广告
     *
     * @param tagId
     * @param adHolder
     */
    private void showVLionAdSecond(String tagId, final ADHolder adHolder) {
        // The slot is emptied before the request, so a recycled row drops its old ad even if the
        // new request fails.
        clearAdViews(adHolder.layoutAd);

        // The scaling model is set on the shared BannerManager instance before each request.
        BannerManager.getInstance().setAdScalingModel(4097);
        // getBannerView returns a view right away, and it is added to the slot below. Its size is
        // only adjusted later, in onRequestSuccess.
        BannerView mBannerView = BannerManager.getInstance().getBannerView(context, tagId, new BannerViewListener() {
            @Override
            public void onRequestSuccess(String adId, int adWidth, int adHeight) {// 广告请求成功回调
                //根据广告尺寸计算并设置高度，使广告不会被拉伸
                if (adHolder != null && adHolder.layoutAd != null) {
                    adHolder.layoutAd.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    // The height keeps the ad's aspect ratio across the full screen width,
                    // multiplying before dividing so integer division loses little. For example, a
                    // 640x100 ad on a 1080 px screen gives 1080 * 100 / 640 = 168. adWidth must be
                    // non-zero.
                    adHolder.layoutAd.getLayoutParams().height = DeviceUtils.getScreenWidth(context) * adHeight/adWidth;//等比例计算高度
                }
            }

            @Override
            public void onRequestFailed(String adId, int code, String msg) {// 广告请求失败原因回调

            }

            @Override
            public void onShowSuccess(String adId) {// 广告展示成功回调
            }

            @Override
            public void onSwitchBanner(String adId) {// 轮播条切换回调
            }

            @Override
            public void onShowFailed(String adId, int code, String msg) {// 广告展示失败回调
            }

            @Override
            public void onBannerClicked(String adId) {// 广告点击回调
            }

        });
        adHolder.layoutAd.addView(mBannerView);
    }




    /**
     * Destroys each NativeExpressADView child and then detaches every child with removeAllViews.
     * Other children, such as banners, are only removed. Nothing is removed inside the loop, so
     * child indexes stay valid while iterating.
     */
    static void clearAdViews(ViewGroup layoutAd) {
        for (int i = 0; i < layoutAd.getChildCount(); i++) {
            View child = layoutAd.getChildAt(i);
            if (child instanceof NativeExpressADView) {
                ((NativeExpressADView) child).destroy();
            }
        }
        layoutAd.removeAllViews();
    }

    private void showVLionAdThird(String tagId, final ADHolder adHolder) {
        // Same steps as the second slot, applied to the third slot's tag id.
        clearAdViews(adHolder.layoutAd);

        BannerManager.getInstance().setAdScalingModel(4097);
        BannerView mBannerView = BannerManager.getInstance().getBannerView(context, tagId, new BannerViewListener() {
            @Override
            public void onRequestSuccess(String adId, int adWidth, int adHeight) {// 广告请求成功回调
                //根据广告尺寸计算并设置高度，使广告不会被拉伸
                if (adHolder != null && adHolder.layoutAd != null) {
                    adHolder.layoutAd.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    // Same aspect-ratio rule as the second slot's callback; adWidth must be
                    // non-zero here as well.
                    adHolder.layoutAd.getLayoutParams().height = DeviceUtils.getScreenWidth(context) * adHeight/adWidth;//等比例计算高度
                }
            }

            @Override
            public void onRequestFailed(String adId, int code, String msg) {// 广告请求失败原因回调

            }

            @Override
            public void onShowSuccess(String adId) {// 广告展示成功回调
            }

            @Override
            public void onSwitchBanner(String adId) {// 轮播条切换回调
            }

            @Override
            public void onShowFailed(String adId, int code, String msg) {// 广告展示失败回调
            }

            @Override
            public void onBannerClicked(String adId) {// 广告点击回调
            }

        });
        // The banner shows at its initial size until the request callback resizes the container.
        adHolder.layoutAd.addView(mBannerView);
    }

    /**
     * The three banner helpers have identical bodies: each empties adHolder.layoutAd, requests a
     * banner for tagId and adds it there.
     */
    private void showVLionAdFirst(String tagId, final ADHolder adHolder) {
        clearAdViews(adHolder.layoutAd);

        // The same scaling model is set again for the first slot, because each slot's request sets
        // it independently.
        BannerManager.getInstance().setAdScalingModel(4097);
        BannerView mBannerView = BannerManager.getInstance().getBannerView(context, tagId, new BannerViewListener() {
            @Override
            public void onRequestSuccess(String adId, int adWidth, int adHeight) {// 广告请求成功回调
                //根据广告尺寸计算并设置高度，使广告不会被拉伸
                if (adHolder != null && adHolder.layoutAd != null) {
                    adHolder.layoutAd.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    // For example, a 600x150 ad on a 720 px screen gives 720 * 150 / 600 = 180 px.
                    adHolder.layoutAd.getLayoutParams().height = DeviceUtils.getScreenWidth(context) * adHeight/adWidth;//等比例计算高度
                }
            }

            @Override
            public void onRequestFailed(String adId, int code, String msg) {// 广告请求失败原因回调

            }

            @Override
            public void onShowSuccess(String adId) {// 广告展示成功回调
            }

            @Override
            public void onSwitchBanner(String adId) {// 轮播条切换回调
            }

            @Override
            public void onShowFailed(String adId, int code, String msg) {// 广告展示失败回调
            }

            @Override
            public void onBannerClicked(String adId) {// 广告点击回调
            }

        });
        // This is the only place the banner enters the row; clearAdViews removes it on the next
        // bind of this slot.
        adHolder.layoutAd.addView(mBannerView);
    }


}
