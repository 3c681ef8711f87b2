/*
 * Loads one page of link content for the key given at construction, then forwards the result's
 * data list, tagged with the page number, to a list view; failures reach the view only as onError.
 */
package com.galdeza.movie.ui.homePage.presenter;

import android.content.Context;

import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.MCResult;
import com.galdeza.movie.ui.homePage.base.BasePresenter;
import com.galdeza.movie.ui.homePage.view.IListView;

import java.util.List;

import rx.Subscriber;

public class NewsListPresenter extends BasePresenter<IListView> {

    /**
     * Set once in the constructor and sent with every request this presenter makes, beside the
     * constant 10.
     */
    private String spmKey;

    public NewsListPresenter(IListView view,String spm) {
        super(view);
        spmKey = spm;
    }

    public void getNewsList(Context context, final int pageNum) {
        addSubscription(ApiServiceUtil.getMLinkContent(context, pageNum, 10,spmKey), new Subscriber<MCResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is dropped, so the view learns only that the load failed, not why.
                mView.onError();
            }

            @Override
            public void onNext(MCResult response) {
                List<MCResult.MCBean> newsList = response.getData();
                mView.onGetDataListSuccess(newsList, pageNum);
            }
        });
    }
}
