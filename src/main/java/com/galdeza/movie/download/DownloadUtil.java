/*
 * Queues a video download after checking the context, the URL's file type, and whether the media
 * id is already in the download manager. Each outcome shows a message through
 * SystemTools.show_msg, and a database error is only logged.
 */
package com.galdeza.movie.download;

import android.content.Context;

import com.galdeza.movie.R;
import com.galdeza.movie.model.MovieDetailBean;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.SystemTools;
import com.orhanobut.logger.Logger;

import java.sql.SQLException;

public class DownloadUtil {

    public static void download(Context context, MovieDetailBean program, String mediaId, String pic, String url) {
        LogUtils.LOGE("下载按钮后缓存的值    ===downloading================="+program.toString());
       if(context!=null){
           // 只有mp4地址允许下载
           if(!url.endsWith(".mp4"))
           {
               SystemTools.show_msg(context, "版权原因，此视频无法下载.");
           } else {
               try {
                   // Looks up mediaId in the download manager; if it is already there, only the
                   // already-added message is shown and nothing new is queued.
                   if (DownloadService.getDownloadManager(context).isDownload(mediaId)) {
                       SystemTools.show_msg(context, R.string.toast_msg_already_insert_download);
                   } else {
                       SystemTools.show_msg(context, R.string.toast_msg_insert_download);
                       LogUtils.LOGE("downLoadUrl = "+url);
                       DownloadService.getDownloadManager(context).addNewDownload(mediaId,url,null);
                   }
               } catch (SQLException e) {
                   Logger.e("download error" + e.getMessage(), e);
               }
           }
       }
    }

}
