/*
 * Shows a dialog holding one tappable image described by a Popup model, records page views for it,
 * and opens a screen chosen by the model's type when the image is tapped. getInstance stores the
 * model and a page id. onCreateDialog reads them back from the arguments, inflates the layout and
 * binds the two image views; onActivityCreated then copies the model's fields into strings and
 * loads the picture. onResume and onPause pair StatService begin and end calls under a label
 * chosen by pageId. Tapping the image for a known type starts the matching activity and dismisses,
 * while the close image only dismisses.
 */
package com.galdeza.movie.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.Popup;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.ui.PlayLiveActivity;
import com.galdeza.movie.ui.PlayTVActivity;
import com.galdeza.movie.ui.TopicListActivity;
import com.galdeza.movie.ui.WebViewActivity;
import com.tencent.stat.StatService;

/**
 * 弹屏Dialog
 */
public class PopupDialogFragment extends DialogFragment implements View.OnClickListener{
    @Bind(R.id.iv_popup)
    ImageView iv_popup;
    @Bind(R.id.iv_popup_close)
    ImageView iv_popup_close;
    /**
     * Set by getInstance and reloaded from the arguments in onCreateDialog; initData reads every
     * display and navigation value from its getRet().
     */
    private Popup mData;
    /**
     * Only "1" to "6" select a StatService page label; the empty default and any other value
     * record nothing.
     */
    private String pageId="";
    private String title="";
    private String type="";
    private String pic="";
    private String contentId="";
    private String url="";
    private String shareUrl="";
    private String roomId = "";


    /**
     * mData and pageId are kept in fields and in the arguments, so a fragment that the framework
     * recreates from saved state gets them back.
     */
    public static PopupDialogFragment getInstance(String pageId,Popup data) {
        PopupDialogFragment fragment = new PopupDialogFragment();
        fragment.mData =data;
        fragment.pageId = pageId;
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putString("pageId", pageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments take precedence over the fields set in getInstance, which matters when the
        // fragment is recreated and those fields are back at their defaults.
        if (getArguments() != null) {
            mData = (Popup) getArguments().getSerializable("data");
            pageId = getArguments().getString("pageId");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(getLayoutRes(), null);
        // Binds the @Bind fields through the view binder, so iv_popup and iv_popup_close are set
        // before onActivityCreated uses them.
        ButterKnife.bind(this, view);
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // 允许在状态保存后提交，避免异常
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Begin and end calls for one page must use the same label; for each id the labels here
        // match those in onPause.
        if("1".equals(pageId)){
            StatService.trackBeginPage(this.getActivity(), "首页弹屏");
        }else if("2".equals(pageId)){
            StatService.trackBeginPage(this.getActivity(), "电影票弹屏");
        }else if("3".equals(pageId)){
            StatService.trackBeginPage(this.getActivity(), "直播页弹屏");
        }else if("4".equals(pageId)){
            StatService.trackBeginPage(this.getActivity(), "个人中心弹屏");
        }else if("5".equals(pageId)){
            StatService.trackBeginPage(this.getActivity(), "点播页弹屏");
        }else if("6".equals(pageId)){
            StatService.trackBeginPage(this.getActivity(), "搜索页弹屏");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if("1".equals(pageId)){
            StatService.trackEndPage(this.getActivity(), "首页弹屏");
        }else if("2".equals(pageId)){
            StatService.trackEndPage(this.getActivity(), "电影票弹屏");
        }else if("3".equals(pageId)){
            StatService.trackEndPage(this.getActivity(), "直播页弹屏");
        }else if("4".equals(pageId)){
            StatService.trackEndPage(this.getActivity(), "个人中心弹屏");
        }else if("5".equals(pageId)){
            StatService.trackEndPage(this.getActivity(), "点播页弹屏");
        }else if("6".equals(pageId)){
            StatService.trackEndPage(this.getActivity(), "搜索页弹屏");
        }

    }

    /**
     * Subclasses can override this to inflate a different layout, which must still contain both
     * bound ids because the binder requires them.
     */
    protected int getLayoutRes() {
        return R.layout.activity_home_popup;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // getDialog() is already built here because onCreateDialog runs first; its window's
        // default background is replaced with a transparent one.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onActivityCreated(savedInstanceState);
        // Runs after super and needs mData to be non-null, since initData dereferences
        // mData.getRet().
        initData();
    }
    private void initData(){
        iv_popup.setOnClickListener(this);
        iv_popup_close.setOnClickListener(this);
        title=mData.getRet().getTitle();
        type=mData.getRet().getType();
        pic=mData.getRet().getPic();
        url=mData.getRet().getUrl();
        shareUrl = mData.getRet().getShareUrl();
        contentId=mData.getRet().getContentId();
        roomId = mData.getRet().getRoomId();
        // Glide loading starts only while the fragment is attached to an activity, and pic is
        // parsed as a Uri exactly as given.
        if (getActivity() != null) {
            Glide.with(getActivity()).load(Uri.parse(pic)).into(iv_popup);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_popup:
                // Each known type opens a different activity with its own extras; for example "H5"
                // passes url as loadURL along with shareUrl. A type that matches none of the five
                // does nothing and leaves the dialog open.
                if ("video".equals(type)) {
                    getActivity().startActivity(new Intent(getContext(), PlayDetailActivity.class).putExtra("title", title).putExtra("pic", pic).putExtra("mediaId",contentId));
                    dismiss();
                } else  if ("H5".equals(type)) {
                    getActivity().startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("title", title).putExtra("pic", pic).putExtra("shareUrl",shareUrl).putExtra("loadURL",url));
                    dismiss();
                } else if ("tvLive".equals(type)) {//tv直播
                    getActivity().startActivity(new Intent(getContext(), PlayTVActivity.class).putExtra("title", title).putExtra("pic", pic).putExtra("mediaId",contentId).putExtra("loadURL",url));
                    dismiss();
                } else if ("special".equals(type)) {//专题页
                    getActivity().startActivity(new Intent(getContext(), TopicListActivity.class).putExtra("title", title).putExtra("loadURL",url));
                    dismiss();
                } else if ("activityLive".equals(type)) {//活动直播
                    getActivity().startActivity(new Intent(getContext(), PlayLiveActivity.class).putExtra("title",title).putExtra("pic",pic).putExtra("roomId", roomId).putExtra("mediaId",contentId).putExtra("loadURL", url));
                    dismiss();
                }
                break;
            // The close image dismisses the dialog with no navigation.
            case R.id.iv_popup_close:
                dismiss();
                break;
        }
    }
}
