/*
 * Keeps up to ten search keywords in the greenDAO SearchHistoryDao table and returns them sorted
 * by id, highest first. Inserting a keyword that is already stored removes its old row first, so a
 * repeated search is stored again as a new row.
 */
package com.galdeza.movie.util;

import android.content.Context;

import com.galdeza.movie.dao.GreenDaoHelper;
import com.galdeza.movie.dao.SearchHistory;
import com.galdeza.movie.dao.SearchHistoryDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录
 */
public class SearchHistoryService {
    private Context mContext;
    private static final String TAG = SearchHistoryService.class.getSimpleName();

    public SearchHistoryService(Context context) {
        mContext = context;
    }

    /**
     * 查询搜索历史list
     */
    public List<String> getSearchingList() {
        List<String> searchKeys = new ArrayList<>();
        SearchHistoryDao searchHistoryDao = GreenDaoHelper.getInstance(mContext).getSearchHistoryDao();
        // Sorted by id in descending order; an empty table gives an empty list.
        List<SearchHistory> list = searchHistoryDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.Id).list();
        for (SearchHistory searchKey : list) {
            searchKeys.add(searchKey.getKeyword());
        }
        return searchKeys;
    }

    public void clearSearching() {
        GreenDaoHelper.getInstance(mContext).getSearchHistoryDao().deleteAll();
    }

    /**
     * 添加搜索记录
     */
    public void insertSearchingTable(String name) {
        SearchHistoryDao searchHistoryDao = GreenDaoHelper.getInstance(mContext).getSearchHistoryDao();
        List<SearchHistory> list = searchHistoryDao.queryBuilder().list();
        List<SearchHistory> list_contain = searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.Keyword.eq(name)).list();
        // Only the first matching row is deleted, and the capacity check is skipped because the
        // new row takes its place.
        if (list_contain.size() > 0) {
            searchHistoryDao.delete(list_contain.get(0));
        } else if (list.size() >= 10) {
            searchHistoryDao.delete(list.get(0));
        }

        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setKeyword(name);
        searchHistoryDao.insert(searchHistory);
    }
}
