package com.galdeza.movie.ui.homePage.view;

import java.util.List;

/**
 * Callback contract the list presenters use to report one page of results or a failure.
 */
public interface IListView<T> {
    /**
     * 获取数据成功时回调
     *
     * @param dataList 新获取的list
     * @param pageNum  获取的页数
     */
    void onGetDataListSuccess(List<T> dataList, int pageNum);

    /**
     * 获取数据失败时回调
     */
    void onError();
}
