/*
 * Shows a full-screen poster dialog whose image comes from the home sign request. The request is
 * made only when the network is connected. Its last emitted bean is stored in data, and the first
 * list item's big picture is loaded once the stream completes. Tapping the poster records the day
 * sign and opens PosterActivity. The close button and the Back key both call the application's
 * exit(). The subscription is dropped in onDestroyView so no callback outlives the view.
 */
package com.galdeza.movie.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.IndivdualityBean;
import com.galdeza.movie.util.CommonUtils;
import com.galdeza.movie.util.NetTools;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class PosterDialog extends DialogFragment implements View.OnClickListener{

    private IndivdualityBean data;
    private Subscription signSub;
    @Bind(R.id.img_poster)
    ImageView mImgPoster;
    @Bind(R.id.btn_close)
    ImageView mCloseBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Swaps the dialog window's default background for R.drawable.empty.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.empty);
        View view=inflater.inflate(R.layout.dialog_poster,container,false);
        // Binding must come before the listeners below, because mImgPoster and mCloseBtn stay null
        // until it runs.
        ButterKnife.bind(this,view);
        mImgPoster.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //网络判断
        if(NetTools.isConnect(getActivity())) {
            initData();
        }
    }

    private void initData(){
        // Drops any earlier subscription so two requests never write data at once.
        ApiServiceUtil.unsubscribe(signSub);
        signSub = ApiServiceUtil.getHomeSign(getActivity())
                .subscribe(new Subscriber<IndivdualityBean>() {
                    @Override
                    public void onCompleted() {
                        // Acts only on completion, using the bean that onNext stored last. If no
                        // value arrived, or the code isn't "200", nothing is loaded.
                        if(data!=null&&"200".equals(data.getCode())){
                            // Stops the Glide load when the host activity is gone or finishing.
                            if (getActivity()==null||getActivity().isFinishing()){
                                return;
                            }
                            List<IndivdualityBean.RetBean.ListBean> list=data.getRet().getList();
                            if(list!=null&&list.size()>0){
                                // Only the first entry is shown. An empty or null list leaves the
                                // poster untouched.
                                IndivdualityBean.RetBean.ListBean bean=list.get(0);
                                Glide.with(getActivity())
                                        .load(bean.getBigPic())
                                        .into(mImgPoster);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onNext(IndivdualityBean bannerInfo) {
                        data=bannerInfo;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_close:
                MovieApplication.getInstance().exit();
                break;
            case R.id.img_poster:
                // Records the day sign before leaving for the full poster page.
                CommonUtils.setDaySign(getActivity());
                Intent intent=new Intent(getActivity(),PosterActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        ApiServiceUtil.unsubscribe(signSub);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A view only receives key events while it holds focus, and in touch mode it needs
        // focusableInTouchMode to take it.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to the key release means one Back press calls exit() once. Every
                // other key returns false, so it keeps its default handling.
                if(event.getAction()==KeyEvent.ACTION_UP&&keyCode== KeyEvent.KEYCODE_BACK){
                    MovieApplication.getInstance().exit();
                    return true;
                }else{
                    return false;
                }
            }
        });
    }
}
