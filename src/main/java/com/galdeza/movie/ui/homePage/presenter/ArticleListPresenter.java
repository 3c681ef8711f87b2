/*
 * Fetches one page of recommended items of type "info" and hands them to a list view. getNewsList
 * registers a subscriber through addSubscription. A response passes its ret list and the requested
 * page number to the view, and any error becomes a bare onError call.
 */
package com.galdeza.movie.ui.homePage.presenter;

import android.content.Context;

import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.RestResult;
import com.galdeza.movie.model.recommend.RecommendItem;
import com.galdeza.movie.ui.homePage.base.BasePresenter;
import com.galdeza.movie.ui.homePage.view.IListView;

import java.util.List;

import rx.Subscriber;

/**
 * 文章列表
 *
 */

public class ArticleListPresenter extends BasePresenter<IListView<RecommendItem>> {
    public ArticleListPresenter(IListView view) {
        super(view);
    }

    public void getNewsList(Context mContext, final int pageNum) {
        // pageNum is final so the anonymous subscriber can report which page this response belongs
        // to.
        addSubscription(ApiServiceUtil.getRecommendData(mContext,pageNum, "info"),
                new Subscriber<RestResult<List<RecommendItem>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError();
                    }

                    @Override
                    public void onNext(RestResult<List<RecommendItem>> response) {
                        List<RecommendItem> newsList = response.getRet();
                        mView.onGetDataListSuccess(newsList, pageNum);
                    }
                });
    }
}
