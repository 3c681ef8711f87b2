/*
 * Stores and reads rating records keyed by a video id through the greenDAO RatingDao from
 * GreenDaoHelper. An id counts as rated when a record for it exists; adding stores only the id.
 */
package com.galdeza.movie.util;

import android.content.Context;
import android.util.Log;

import com.galdeza.movie.dao.GreenDaoHelper;
import com.galdeza.movie.dao.Rating;
import com.galdeza.movie.dao.RatingDao;

import java.util.List;

/**
 * 评分 工具类
 */
public class RatingUtil {
    /**
     * 查看是否已评分
     */
    public static boolean checkRating(Context context, String id) {
        RatingDao ratingDao = GreenDaoHelper.getInstance(context).getRatingDao();
        Log.i("my_log", RatingDao.Properties.Id + "    ===" + id + "====" + RatingDao.Properties.Id.eq(id));
        // Counts matching rows in the database instead of loading them; any count above zero means
        // rated.
        long size = ratingDao.queryBuilder().where(RatingDao.Properties.Id.eq(id)).count();
        return size > 0L;
    }

    /**
     * 根据id取评分
     */
    public static Rating getRatingById(Context context, String videoId) {
        Rating rating = null;
        // Loads every rating and scans them in order, stopping at the first match; returns null
        // when the table is empty or no id matches.
        List<Rating> list = getRating(context);
        if (list == null || list.isEmpty()) {
            return rating;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(videoId)) {
                rating = list.get(i);
                break;
            }
        }
        return rating;
    }

    /**
     * 删除评分
     */
    public static void delRating(Context context, String id) {
        // Deletes the row whose primary key equals id; an id that is not stored deletes nothing.
        GreenDaoHelper.getInstance(context).getRatingDao().deleteByKey(id);
    }

    /**
     * 添加评分
     */
    public static void addToRating(Context context, String id) {
        Rating rating = new Rating(id);
        GreenDaoHelper.getInstance(context).getRatingDao().insert(rating);
    }

    /**
     * 获得评分
     */
    public static List<Rating> getRating(Context context) {
        return GreenDaoHelper.getInstance(context).getRatingDao().queryBuilder().list();
    }
}
