/*
 * Feeds a ListView of recommended articles and inserts up to three ad rows between the content
 * rows. getView inflates or reuses a row for the view type that getItemViewType reports. It
 * recomputes the ad size from the screen width and then calls onBindViewHolder. onBindViewHolder
 * maps the list position back to an index in findList and fills the article row, or starts an ad
 * load into the ad container. Ad rows sit at positions 3, 7 and 11, and each ad row above a
 * position lowers its content index by one. Depending on AppUtils.advType, an ad comes either from
 * a NativeExpressAD request or from a BannerView built by the showVLionAd methods.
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

public class ListAdapterArticle extends BaseAdapter{

    /**
     * View type ids returned by getItemViewType and checked in getView; ListView needs every
     * returned value to be below getViewTypeCount, which is 3.
     */
    private static final int ITEM_AD_NATIVE = 0;
    private static final int ITEM_AD_BANNER = 1;
    private static final int ITEM_CONTENT = 2;

    private Context context;
    protected int margin;  //广告样式（广点通）
    protected int item_width;//广告样式（广点通）
    protected int item_height;//广告样式（广告样式）
    /**
     * Title line count written by the most recent title pre-draw listener. Every row shares this
     * one field, and each row's content pre-draw listener reads it to choose 2 or 3 description
     * lines.
     */
    private int lines;
    /**
     * Items shown by the content rows, assigned by reference from the constructor. getCount and
     * getItem treat null as an empty list.
     */
    private List<RecommendItem> findList;

    private NativeExpressADView nativeExpressADView;

    /**
     * context is used for inflating, image loading, starting activities and building ads. It is
     * checked for null only around the Glide calls in onBindViewHolder.
     */
    public ListAdapterArticle(Context context, List<RecommendItem> findList) {
        this.context = context;
        this.findList = findList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. One ad row follows each full group of three items, up to
        // three ads, so the content mapping in onBindViewHolder stays in range. With nine items
        // the count is 12, and row 10 reads item 8, the last one.
        int size = findList == null ? 0 : findList.size();
        return size + Math.min(3, size / 3);
    }

    @Override
    public Object getItem(int position) {
        // Ad rows have no item behind them, and an empty list also yields null. Other positions
        // index findList after subtracting the ad rows above them.
        if(findList == null || findList.isEmpty() || position == 3 || position == 7 || position == 11){
            return null;
        }
        // Example: position 5 has (5 + 1) / 4 = 1 ad row above it, so it gives item 4. Position 12
        // gives min(3, 13 / 4) = 3, so it gives item 9.
        return findList.get(position - Math.min(3, (position + 1) / 4));
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the position alone. Rows before the first ad and rows past the third ad
        // keep their position, and the three ad slots return -1. Rows in between lose one per full
        // step of four past position 3. So position 9 gives 9 - 1 = 8, position 12 gives 12 - 2 =
        // 10 and position 15 gives 15.
        if (position < 3 || (position - 3) / 4 > 2)
            return position;
        else {
            if((position - 3) % 4 == 0){
                return -1;
            }
            return position - ((position - 3) / 4);
        }
    }

    /**
     * Returns a row view. When convertView is null it inflates a new view with its holder and
     * stores the holder as the view's tag; otherwise it reuses the holder from the tag. It then
     * updates the ad size fields and binds the position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int viewType = getItemViewType(position);
        if (convertView == null) {
            // Both ad branches inflate layout_ad_gdt into an ADHolder, so onBindViewHolder handles
            // them the same way.
            if (viewType == ITEM_AD_BANNER) {
                //banner
                ADHolder viewTypeHolder = new ADHolder(LayoutInflater.from(context).inflate(R.layout.layout_ad_gdt, null));
                holder = viewTypeHolder;
            }else if (viewType == ITEM_AD_NATIVE){
                //原生
                ADHolder viewTypeHolder = new ADHolder(LayoutInflater.from(context).inflate(R.layout.layout_ad_gdt, null));
                holder = viewTypeHolder;
            }else if (viewType == ITEM_CONTENT) {
                //内容
                ContentHolder contentHolder = new ContentHolder(LayoutInflater.from(context).inflate(R.layout.fragment_find_list_item, null));
                holder = contentHolder;
            }

            // holder is set by now, because getItemViewType returns only ITEM_AD_NATIVE or
            // ITEM_CONTENT, and both have a branch above.
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            // ListView hands back only views of the type getItemViewType reports for this
            // position, so the stored holder matches the row kind.
            holder = (ViewHolder) convertView.getTag();
        }
        // These fields are refreshed on every call before binding, because the NativeExpressAD
        // branch of onBindViewHolder builds its ADSize from them. Example: if dip2px returns 30 on
        // a 1080 px wide screen, item_width = 1080 - 60 = 1020 and item_height = (int)(1020 *
        // 0.086) = 87.
        margin = SystemTools.dip2px(context, 10.0f);
        item_width = DeviceUtils.getScreenWidth(context) - margin * 2;
        item_height = (int) (item_width * 0.086f);
        onBindViewHolder(holder,position);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // one ad slot after every three content items, at most three ads
        if (position >= 3 && (position - 3) % 4 == 0 && (position - 3) / 4 <= 2
                ) {
            // Positions 3, 7 and 11 pass the test above. Position 15 fails because (15 - 3) / 4 =
            // 3, so rows past twelve items continue as plain content.
            return ITEM_AD_NATIVE;
        } else {

            return ITEM_CONTENT;
        }
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType must return values below this count, or ListView's view recycling cannot
        // store the row.
        return 3;
    }

    /**
     * Fills a row for a list position. Ad holders load an ad only at positions 3, 7 and 11, each
     * with its own tag id or position id. Content holders read findList at the position minus the
     * ad rows above it: 0-2 use the position as it is, 4-6 subtract 1, 8-10 subtract 2, and 12 on
     * subtracts 3. Each call sets new listeners and starts new loads, so a row that scrolls back
     * into view repeats the work.
     */
    public void onBindViewHolder(final ViewHolder holder, final int position){
        if(holder instanceof ADHolder){
            if(position == 3){
                final ADHolder nativeADHolder = (ADHolder)holder;
                // advType picks the ad source. "RS" puts a BannerView in through showVLionAdFirst.
                // Any other value requests a NativeExpressAD sized by the item_width and
                // item_height that getView just computed.
                if (AppUtils.advType.equals("RS")){
                    showVLionAdFirst("YOUR_VLION_TAG_ID_1", nativeADHolder);
                }else{
                    ADSize adSize = new ADSize(item_width, item_height);
                    NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID_1", new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            LogUtils.LOGE("onADLoaded");
                            // Any ad view left in the container, for example from an earlier bind
                            // of this recycled row, is removed first so that only one ad view
                            // shows.
                            if(nativeADHolder.layoutAd.getChildCount() > 0){
                                nativeADHolder.layoutAd.removeAllViews();
                            }
                            // Only the first view of the list is used, which matches the count of
                            // 1 passed to loadAD. It is added to the container before render is
                            // called on it.
                            NativeExpressADView nativeExpressADView = list.get(0);
                            nativeADHolder.layoutAd.addView(nativeExpressADView);
                            nativeExpressADView.render();
                        }

                        // Render, exposure, click, close and overlay events are ignored here; only
                        // the load result and the no-ad case are logged.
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

                        @Override
                        public void onNoAD(int i) {
                            LogUtils.LOGE("onNoAD");
                        }
                    });
                    // Asks for one ad; the outcome is reported through the listener above, by
                    // onADLoaded or onNoAD.
                    nativeExpressAD.loadAD(1);
                }
            }else if (position == 7){
                // Same flow as the ad at position 3, using the second tag id and the second
                // position id.
                final ADHolder nativeADHolder = (ADHolder)holder;
                if (AppUtils.advType.equals("RS")){
                    showVLionAdSecond("YOUR_VLION_TAG_ID_2", nativeADHolder);
                }else{
                    ADSize adSize = new ADSize(item_width, item_height);
                    NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID_2", new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            LogUtils.LOGE("onADLoaded");
                            if(nativeADHolder.layoutAd.getChildCount() > 0){
                                nativeADHolder.layoutAd.removeAllViews();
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

                        @Override
                        public void onNoAD(int i) {
                            LogUtils.LOGE("onNoAD");
                        }
                    });
                    nativeExpressAD.loadAD(1);
                }
            }else if (position == 11){
                // Same flow again for the third ad slot, with the third tag id and position id.
                final ADHolder nativeADHolder = (ADHolder)holder;
                if (AppUtils.advType.equals("RS")){
                    showVLionAdThird("YOUR_VLION_TAG_ID_3", nativeADHolder);
                }else{
                    ADSize adSize = new ADSize(item_width, item_height);
                    NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID_3", new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            LogUtils.LOGE("onADLoaded");
                            if(nativeADHolder.layoutAd.getChildCount() > 0){
                                nativeADHolder.layoutAd.removeAllViews();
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

                        @Override
                        public void onNoAD(int i) {
                            LogUtils.LOGE("onNoAD");
                        }
                    });
                    nativeExpressAD.loadAD(1);
                }
            }
        }else if (holder instanceof ContentHolder){
            final ContentHolder contentHolder = (ContentHolder) holder;
            // Rows 0-2 sit above every ad, so the position is also the item index.
            if(position < 3){
                // type is read once at bind time and the click listener below reuses it. Title, id
                // and picture are read from findList again when the click happens.
                final String type = findList.get(position).getLoadType();
                // When context is null, image loading is skipped, and a recycled row keeps the
                // poster and tab images of whatever row it showed before.
                if(context != null) {
                    Glide.with(context).load(findList.get(position).getPic()).into(contentHolder.ivPoster);
                    // The tab icon follows the type. Any other type clears ivTab.
                    if ("info_pic".equals(type)) {
                        Glide.with(context).load(R.drawable.information_pic).into(contentHolder.ivTab);
                    } else if ("info_web".equals(type)) {
                        Glide.with(context).load(R.drawable.information_text).into(contentHolder.ivTab);
                    } else if ("video".equals(type)) {
                        Glide.with(context).load(R.drawable.information_video).into(contentHolder.ivTab);
                    } else {
                        contentHolder.ivTab.setImageDrawable(null);
                    }
                }
                contentHolder.tvInformationTitle.setText(findList.get(position).getTitle());
                // Line fitting runs only when a description exists. Otherwise the content view is
                // cleared.
                if (!TextUtils.isEmpty(findList.get(position).getDes())) {
                    // Title listener first, then content listener. The title listener records the
                    // title's line count in lines, and the content listener, registered after it,
                    // reads lines to size the description. Both listeners sit on the view tree
                    // observer, so they run on the next draw pass, after the title text set above
                    // has been laid out.
                    contentHolder.tvInformationTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Each listener removes itself on its first call, so it runs once per
                            // bind and does not pile up on recycled views.
                            contentHolder.tvInformationTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            lines = contentHolder.tvInformationTitle.getLineCount();
                            // Returning false cancels this drawing pass, so the frame is not drawn
                            // before the description has been sized.
                            return false;
                        }
                    });
                    contentHolder.tvInformationContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            contentHolder.tvInformationContent.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Example: a title laid out on 1 line leaves lines = 1, so the
                            // description gets 3 lines. A 2-line title leaves lines = 2, so the
                            // description gets 2.
                            if (lines < 2) {
                                contentHolder.tvInformationContent.setLines(3);
                                contentHolder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position).getDes()));
                            } else {
                                contentHolder.tvInformationContent.setLines(2);
                                contentHolder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position).getDes()));
                            }
                            return false;
                        }
                    });
                } else {
                    // Clearing the text matters on recycled rows, which may still show the
                    // description of an earlier item.
                    contentHolder.tvInformationContent.setText("");
                }
                // The whole row layout is the click target. setOnClickListener replaces the
                // listener from any earlier bind of this view.
                contentHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = findList.get(position).getTitle();
                        String infoId = findList.get(position).getDataId();
                        String pic = findList.get(position).getPic();
                        // type chooses the screen. info_pic opens AtlasActivity and info_web opens
                        // GraphicActivity, both with infoId and title. video opens
                        // PlayDetailActivity with title, pic and the data id as mediaId. Any other
                        // type opens nothing.
                        if ("info_pic".equals(type)) {
                            context.startActivity(new Intent(context, AtlasActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("info_web".equals(type)) {
                            context.startActivity(new Intent(context, GraphicActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("video".equals(type)) {
                            context.startActivity(new Intent(context, PlayDetailActivity.class).putExtra("title", title).putExtra("pic", pic).putExtra("mediaId", infoId));
                        }
                        // Of the four ranges, only this one records the click through MTAUtils,
                        // and it records it even when no activity was started.
                        MTAUtils.countButtonOnClick(context, "发现页-底部资讯列表");
                    }
                });
            }else if (position >= 4 && position < 7){
                // Rows 4-6 follow the first ad, so they read item position - 1. For example,
                // position 4 shows item 3 and position 6 shows item 5.
                final String type = findList.get(position - 1).getLoadType();
                if(context != null) {
                    Glide.with(context).load(findList.get(position - 1).getPic()).into(contentHolder.ivPoster);
                    if ("info_pic".equals(type)) {
                        Glide.with(context).load(R.drawable.information_pic).into(contentHolder.ivTab);
                    } else if ("info_web".equals(type)) {
                        Glide.with(context).load(R.drawable.information_text).into(contentHolder.ivTab);
                    } else if ("video".equals(type)) {
                        Glide.with(context).load(R.drawable.information_video).into(contentHolder.ivTab);
                    } else {
                        contentHolder.ivTab.setImageDrawable(null);
                    }
                }
                contentHolder.tvInformationTitle.setText(findList.get(position - 1).getTitle());
                // Same line fitting as rows 0-2, with the description taken from index position -
                // 1.
                if (!TextUtils.isEmpty(findList.get(position - 1).getDes())) {
                    contentHolder.tvInformationTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            contentHolder.tvInformationTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            lines = contentHolder.tvInformationTitle.getLineCount();
                            return false;
                        }
                    });
                    contentHolder.tvInformationContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            contentHolder.tvInformationContent.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (lines < 2) {
                                contentHolder.tvInformationContent.setLines(3);
                                contentHolder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position - 1).getDes()));
                            } else {
                                contentHolder.tvInformationContent.setLines(2);
                                contentHolder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position - 1).getDes()));
                            }
                            return false;
                        }
                    });
                } else {
                    // Clears a description that a recycled row may still show.
                    contentHolder.tvInformationContent.setText("");
                }
                // Same navigation by type as rows 0-2, but this listener records no click count.
                contentHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = findList.get(position - 1).getTitle();
                        String infoId = findList.get(position - 1).getDataId();
                        String pic = findList.get(position - 1).getPic();
                        if ("info_pic".equals(type)) {
                            context.startActivity(new Intent(context, AtlasActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("info_web".equals(type)) {
                            context.startActivity(new Intent(context, GraphicActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("video".equals(type)) {
                            context.startActivity(new Intent(context, PlayDetailActivity.class).putExtra("title", title).putExtra("pic", pic).putExtra("mediaId", infoId));
                        }
                    }
                });
            }else if (position >= 8 && position < 11){
                // Rows 8-10 follow two ads and read item position - 2, so position 8 shows item 6
                // and position 10 shows item 8.
                final String type = findList.get(position - 2).getLoadType();
                if(context != null) {
                    Glide.with(context).load(findList.get(position - 2).getPic()).into(contentHolder.ivPoster);
                    if ("info_pic".equals(type)) {
                        Glide.with(context).load(R.drawable.information_pic).into(contentHolder.ivTab);
                    } else if ("info_web".equals(type)) {
                        Glide.with(context).load(R.drawable.information_text).into(contentHolder.ivTab);
                    } else if ("video".equals(type)) {
                        Glide.with(context).load(R.drawable.information_video).into(contentHolder.ivTab);
                    } else {
                        contentHolder.ivTab.setImageDrawable(null);
                    }
                }
                contentHolder.tvInformationTitle.setText(findList.get(position - 2).getTitle());
                if (!TextUtils.isEmpty(findList.get(position - 2).getDes())) {
                    contentHolder.tvInformationTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            contentHolder.tvInformationTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            lines = contentHolder.tvInformationTitle.getLineCount();
                            return false;
                        }
                    });
                    contentHolder.tvInformationContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            contentHolder.tvInformationContent.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (lines < 2) {
                                contentHolder.tvInformationContent.setLines(3);
                                contentHolder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position - 2).getDes()));
                            } else {
                                contentHolder.tvInformationContent.setLines(2);
                                contentHolder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position - 2).getDes()));
                            }
                            return false;
                        }
                    });
                } else {
                    contentHolder.tvInformationContent.setText("");
                }
                contentHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = findList.get(position - 2).getTitle();
                        String infoId = findList.get(position - 2).getDataId();
                        String pic = findList.get(position - 2).getPic();
                        if ("info_pic".equals(type)) {
                            context.startActivity(new Intent(context, AtlasActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("info_web".equals(type)) {
                            context.startActivity(new Intent(context, GraphicActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("video".equals(type)) {
                            context.startActivity(new Intent(context, PlayDetailActivity.class).putExtra("title", title).putExtra("pic", pic).putExtra("mediaId", infoId));
                        }
                    }
                });
            }
            else if (position >= 12){
                // From position 12 on, all three ads are above, so the index is position - 3 and
                // position 12 shows item 9. When findList has nine or more items, getCount returns
                // findList.size() + 3. The last position is then findList.size() + 2, which maps
                // to the last item.
                final String type = findList.get(position - 3).getLoadType();
                if(context != null) {
                    Glide.with(context).load(findList.get(position - 3).getPic()).into(contentHolder.ivPoster);
                    if ("info_pic".equals(type)) {
                        Glide.with(context).load(R.drawable.information_pic).into(contentHolder.ivTab);
                    } else if ("info_web".equals(type)) {
                        Glide.with(context).load(R.drawable.information_text).into(contentHolder.ivTab);
                    } else if ("video".equals(type)) {
                        Glide.with(context).load(R.drawable.information_video).into(contentHolder.ivTab);
                    } else {
                        contentHolder.ivTab.setImageDrawable(null);
                    }
                }
                contentHolder.tvInformationTitle.setText(findList.get(position - 3).getTitle());
                if (!TextUtils.isEmpty(findList.get(position - 3).getDes())) {
                    contentHolder.tvInformationTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            contentHolder.tvInformationTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            lines = contentHolder.tvInformationTitle.getLineCount();
                            return false;
                        }
                    });
                    contentHolder.tvInformationContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            contentHolder.tvInformationContent.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (lines < 2) {
                                contentHolder.tvInformationContent.setLines(3);
                                contentHolder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position - 3).getDes()));
                            } else {
                                contentHolder.tvInformationContent.setLines(2);
                                contentHolder.tvInformationContent.setText(AppUtils.ToDBC(findList.get(position - 3).getDes()));
                            }
                            return false;
                        }
                    });
                } else {
                    contentHolder.tvInformationContent.setText("");
                }
                contentHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = findList.get(position - 3).getTitle();
                        String infoId = findList.get(position - 3).getDataId();
                        String pic = findList.get(position - 3).getPic();
                        if ("info_pic".equals(type)) {
                            context.startActivity(new Intent(context, AtlasActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("info_web".equals(type)) {
                            context.startActivity(new Intent(context, GraphicActivity.class).putExtra("infoId", infoId).putExtra("title", title));
                        } else if ("video".equals(type)) {
                            context.startActivity(new Intent(context, PlayDetailActivity.class).putExtra("title", title).putExtra("pic", pic).putExtra("mediaId", infoId));
                        }
                    }
                });
            }
        }
    }

    /**
     * Same steps as showVLionAdFirst, used for the ad row at position 7.
     */
    private void showVLionAdSecond(String tagId, final ADHolder adHolder) {
        BannerView mBannerView;

        int adScalingModel = 4097;
        BannerManager.getInstance().setAdScalingModel(adScalingModel);
        mBannerView = BannerManager.getInstance().getBannerView(this.context, tagId, new BannerViewListener() {

            @Override
            public void onRequestSuccess(String adId, int viewWidth, int viewHeight) {
                if (adHolder!=null&&adHolder.layoutAd!=null) {
                    adHolder.layoutAd.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    adHolder.layoutAd.getLayoutParams().height = DeviceUtils.getScreenWidth(context) * viewHeight / viewWidth;
                }
            }

            @Override
            public void onRequestFailed(String adId, int errorCode, String msg) {
            }

            @Override
            public void onShowSuccess(String adId) {
            }

            @Override
            public void onShowFailed(String adId, int errorCode, String msg) {
            }

            @Override
            public void onSwitchBanner(String adId) {
            }

            @Override
            public void onBannerClicked(String adId) {
            }
        });

        adHolder.layoutAd.removeAllViews();
        adHolder.layoutAd.addView(mBannerView);
    }

    /**
     * Same steps as showVLionAdFirst, used for the ad row at position 11.
     */
    private void showVLionAdThird(String tagId, final ADHolder adHolder) {
        BannerView mBannerView;

        int adScalingModel = 4097;
        BannerManager.getInstance().setAdScalingModel(adScalingModel);
        mBannerView = BannerManager.getInstance().getBannerView(this.context, tagId, new BannerViewListener() {

            @Override
            public void onRequestSuccess(String adId, int viewWidth, int viewHeight) {
                if (adHolder!=null&&adHolder.layoutAd!=null) {
                    adHolder.layoutAd.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    adHolder.layoutAd.getLayoutParams().height = DeviceUtils.getScreenWidth(context) * viewHeight / viewWidth;
                }
            }

            @Override
            public void onRequestFailed(String adId, int errorCode, String msg) {
            }

            @Override
            public void onShowSuccess(String adId) {
            }

            @Override
            public void onShowFailed(String adId, int errorCode, String msg) {
            }

            @Override
            public void onSwitchBanner(String adId) {
            }

            @Override
            public void onBannerClicked(String adId) {
            }
        });

        adHolder.layoutAd.removeAllViews();
        adHolder.layoutAd.addView(mBannerView);
    }

    /**
     * Puts a BannerView for tagId into the holder's container and resizes the container when the
     * request succeeds. The scaling model is set on the shared BannerManager instance before
     * getBannerView is called.
     */
    private void showVLionAdFirst(String tagId, final ADHolder adHolder) {
        BannerView mBannerView;

        int adScalingModel = 4097;
        BannerManager.getInstance().setAdScalingModel(adScalingModel);
        mBannerView = BannerManager.getInstance().getBannerView(this.context, tagId, new BannerViewListener() {

            @Override
            public void onRequestSuccess(String adId, int viewWidth, int viewHeight) {
                // Width fills the parent, and the height keeps the ad's aspect ratio at screen
                // width. Multiplying before dividing keeps integer precision. Example: a 640 x 100
                // ad on a 1080 px screen gives 1080 * 100 / 640 = 168.
                if (adHolder!=null&&adHolder.layoutAd!=null) {
                    adHolder.layoutAd.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    adHolder.layoutAd.getLayoutParams().height = DeviceUtils.getScreenWidth(context) * viewHeight / viewWidth;
                }
            }

            @Override
            public void onRequestFailed(String adId, int errorCode, String msg) {
            }

            @Override
            public void onShowSuccess(String adId) {
            }

            @Override
            public void onShowFailed(String adId, int errorCode, String msg) {
            }

            @Override
            public void onSwitchBanner(String adId) {
            }

            @Override
            public void onBannerClicked(String adId) {
            }
        });

        // The container is emptied and the banner is added right away, before the request reports
        // back, so a new bind of the row replaces any earlier banner.
        adHolder.layoutAd.removeAllViews();
        adHolder.layoutAd.addView(mBannerView);
    }

    /**
     * Holds the six views of an article row. ButterKnife.bind fills the fields by id through the
     * matching ViewBinder, which is why the fields are not private.
     */
    protected class ContentHolder extends ViewHolder{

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
     * Holder for a row layout with layout_ad_native plus title, content and poster views. Its
     * ViewBinder requires all four ids.
     */
    protected class NativeADHolder extends ViewHolder{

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
     * Holder for ad rows. layoutAd is the container that onBindViewHolder and the showVLionAd
     * methods empty and then fill with an ad view.
     */
    protected class ADHolder extends ViewHolder{

        @Bind(R.id.layout_ad)
        ViewGroup layoutAd;

        public ADHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Base of every holder. getView stores one as the row view's tag and returns its itemView to
     * the ListView.
     */
    static class ViewHolder {
        public View itemView;
        public ViewHolder(View itemView) {
            // Rejecting null here stops getView from tagging and returning a row that has no view.
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
