/*
 * Shows a channel page made of three grids: the first content block's programs, an other-channels
 * section and a partner section. onLoadData requests the page from the CMS with this fragment as
 * the Retrofit callback. success passes a response with error code "0" to setPageData and shows
 * the retry view for anything else, and onInitLoadData rebuilds the grids from the ChannelList.
 * Each tile carries its Programs object as the view tag, and onClick reads that tag to choose
 * which screen to open.
 */
package com.galdeza.movie.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.NewCmsAPI;
import com.galdeza.movie.model.ChannelList;
import com.galdeza.movie.model.Programs;
import com.galdeza.movie.ui.base.BaseLoadFragment;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.JsonUtil;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChannelFragment extends BaseLoadFragment<ChannelList> implements View.OnClickListener {
    @Bind(R.id.glCmZone) GridLayout glCmZone;
    @Bind(R.id.more) GridLayout  moreChannel;
    @Bind(R.id.partner) GridLayout cooperativePartner;
    @Bind(R.id.more_channel) TextView more_channel;
    @Bind(R.id.partner_channel) TextView partner_channel;
    /**
     * Tile width in pixels, shared by all three grids; set in onCreateView before the layout is
     * inflated.
     */
    private int widthUnit = 0;
    private int margin = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cmzone;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // margin is 4dp in pixels. Ten margins are taken from the screen width and the rest is
        // split into four columns: at 1080 px with a 12 px margin, (1080 - 72 - 48) / 4 = 240 px
        // per tile.
        margin = SystemTools.dip2px(getActivity(), 4);
        widthUnit = (DeviceUtils.getScreenWidth(getActivity()) - margin * 6 - margin * 4) / 4;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onLoadData() {
        NewCmsAPI mCmsAPI = RestAdapterUtils.getRestAPI("http://cms.videoportal.example/api", NewCmsAPI.class, getActivity());
        // JsonUtil.getChannelParams supplies the request parameters; the reply arrives in success
        // or failure below.
        mCmsAPI.getChannelData("pageData", JsonUtil.getChannelParams(), this);
    }

    @Override
    protected void onInitLoadData(ChannelList data) {
        // Old tiles are removed first, so a refresh does not append a second copy of each grid.
        if (glCmZone != null)
            glCmZone.removeAllViews();
        if (moreChannel != null)
            moreChannel.removeAllViews();
        if (cooperativePartner != null)
            cooperativePartner.removeAllViews();
        // Only the first block of getBlockList is shown, and that block must exist. Each tile
        // takes one column width, with small side and top margins.
        for (int i = 0; i < data.getBlockList().get(0).getPrograms().size(); i++) {
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item, glCmZone, false);
            SimpleDraweeView channel_item_iv = (SimpleDraweeView) itemView.findViewById(R.id.channel_item_iv);
            TextView textView = (TextView) itemView.findViewById(R.id.channel_item_tv);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.setGravity(Gravity.FILL);
            params.width = widthUnit;
            params.setMargins(margin / 4, margin / 2, margin / 4, 0);
            itemView.setOnClickListener(this);
            itemView.setLayoutParams(params);
            itemView.setTag(data.getBlockList().get(0).getPrograms().get(i));

            // Tiles with an empty image URL keep the layout's default image.
            if (!TextUtils.isEmpty(data.getBlockList().get(0).getPrograms().get(i).getImg())) {
                channel_item_iv.setImageURI(Uri.parse(data.getBlockList().get(0).getPrograms().get(i).getImg()));
            }
            textView.setText(data.getBlockList().get(0).getPrograms().get(i).getTitle());
            if (glCmZone != null)
                glCmZone.addView(itemView);
        }
        // The other-channels and partner sections are filled only when more_channel is bound.
        if (more_channel != null) {
          more_channel.setText(data.getOtherChannels().getTitle());
            for (int i = 0; i < data.getOtherChannels().getPrograms().size(); i++) {
                RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item, moreChannel, false);
                SimpleDraweeView channel_item_iv = (SimpleDraweeView) itemView.findViewById(R.id.channel_item_iv);
                TextView textView = (TextView) itemView.findViewById(R.id.channel_item_tv);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.setGravity(Gravity.FILL);
                params.width = widthUnit;
                params.setMargins(margin / 4, margin / 2, margin / 4, 0);
                itemView.setOnClickListener(this);
                itemView.setLayoutParams(params);
                itemView.setTag(data.getOtherChannels().getPrograms().get(i));

                if (!TextUtils.isEmpty(data.getOtherChannels().getPrograms().get(i).getImg())) {
                    channel_item_iv.setImageURI(Uri.parse(data.getOtherChannels().getPrograms().get(i).getImg()));
                }
                textView.setText(data.getOtherChannels().getPrograms().get(i).getTitle());
                if (moreChannel != null)
                    moreChannel.addView(itemView);
            }
            partner_channel.setText(data.getPartner().getTitle());
            for (int i = 0; i < data.getPartner().getPrograms().size(); i++) {
                // Partner tiles use an image-only layout and get no title.
                RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_allimage, cooperativePartner, false);
                SimpleDraweeView channel_item_iv = (SimpleDraweeView) itemView.findViewById(R.id.channel_item_iv);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.setGravity(Gravity.FILL);
                params.width = widthUnit;
                params.setMargins(margin / 4, margin / 2, margin / 4, 0);
                itemView.setOnClickListener(this);
                itemView.setLayoutParams(params);
                itemView.setTag(data.getPartner().getPrograms().get(i));

                if (!TextUtils.isEmpty(data.getPartner().getPrograms().get(i).getImg())) {
                    channel_item_iv.setImageURI(Uri.parse(data.getPartner().getPrograms().get(i).getImg()));
                }
                if (cooperativePartner != null)
                    cooperativePartner.addView(itemView);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // onInitLoadData sets every tile's tag to a Programs, so the cast holds for all three
        // grids.
        Programs programs = (Programs) v.getTag();
        // A non-empty type opens a program screen, except that one fixed title goes to the ranking
        // screen. Items without a type go to the news screen when their pageUUID matches a fixed
        // value, and to JumpToZhuanTi otherwise.
        if (programs.getType() != null && !programs.getType().equals("")) {
            if (programs.getTitle().equals("热度排行榜")) {
                ActivityJumper.JumpToRank(getActivity());
            } else {
                ActivityJumper.JumpToProgramDetail(getActivity(), programs);
            }
        } else {
            if (programs.getPageUUID().equals("zixunguanli/")) {
                ActivityJumper.JumpToNews(getActivity());
            } else {
                ActivityJumper.JumpToZhuanTi(getActivity());
            }
        }
    }

    @Override
    public void success(ChannelList channelList, Response response) {
        // Refresh stops on both outcomes; only error code "0" counts as success.
        stopRefresh();
        if (channelList.getErrorCode().equals("0")) {
            setPageData(channelList);
        } else {
            showConnectionRetry();
        }

    }

    @Override
    public void failure(RetrofitError error) {
        stopRefresh();
        showConnectionRetry();
    }


}
