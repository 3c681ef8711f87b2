/*
 * Shows one app store entry and lets the user download its package. onCreate reads the title and
 * mediaId extras from the launching intent and requests the entry through ApiServiceUtil. onNext
 * stores the emitted item in appShopChannel, and onCompleted either fills the views from it or
 * shows a failure message. The download button starts a background thread that queues the entry's
 * package URL with the system DownloadManager and saves the returned download id in shared
 * preferences. The request subscription is cancelled in onDestroy.
 */
package com.galdeza.movie.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.AppShopChannel;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.stat.StatService;

import rx.Subscriber;
import rx.Subscription;

public class AppShopChannelActivity extends BackBaseActivity {

    @Bind(R.id.btn_go_back)
    RelativeLayout btn_go_back;
    @Bind(R.id.toolbar_title)
    TextView title;
    @Bind(R.id.appshop_image)
    SimpleDraweeView appshop_image;
    @Bind(R.id.tv_appshop_name)
    TextView tv_appshop_name;
    @Bind(R.id.tv_appshop_size)
    TextView tv_appshop_size;
    @Bind(R.id.tv_appshop_num)
    TextView tv_appshop_num;
    @Bind(R.id.ima_appshop_download)
    ImageView ima_appshop_download;
    @Bind(R.id.tv_appshop_introduce)
    TextView tv_appshop_introduce;

    private String mMediaId = "";
    private Subscription appShopSub;
    /**
     * Written by onNext, then read in onCompleted and by the download thread. It stays null until
     * the request emits an item.
     */
    AppShopChannel appShopChannel;
    private String mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appshop_channel);
        mTitle = getIntent().getStringExtra("title");
        title.setText(mTitle);
        // The intent must carry a mediaId of at least two characters, because the request below
        // takes substrings from both ends of it.
        mMediaId = getIntent().getStringExtra("mediaId");

        // Cancels any earlier request before the handle is replaced.
        ApiServiceUtil.unsubscribe(appShopSub);
        // The request takes the first two characters, the last two characters and then the whole
        // id. For example, "ab1234yz" gives "ab", "yz" and "ab1234yz".
        appShopSub = ApiServiceUtil.getAppShopJsonPage(this,
                mMediaId.substring(0,2),
                mMediaId.substring(mMediaId.length()-2),
                mMediaId).subscribe(new Subscriber<AppShopChannel>() {
            @Override
            public void onCompleted() {
                // Views are filled only once the stream ends, from the item onNext stored. A
                // stream that completes without emitting leaves the field null and shows the
                // failure message.
                if (appShopChannel != null){
                    appshop_image.setImageURI(Uri.parse(appShopChannel.getImg()));
                    tv_appshop_introduce.setText(appShopChannel.getDocDescription());
                    tv_appshop_num.setText("下载:"+appShopChannel.getClickCount());
                    tv_appshop_name.setText(appShopChannel.getTitle());
                    tv_appshop_size.setText("大小:"+appShopChannel.getFileSize());
                    // The toolbar title calls goBack, but only after a successful load.
                    title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goBack();
                        }
                    });
                } else {
                    // The message means "failed to get data".
                    SystemTools.show_msg(AppShopChannelActivity.this,"获取数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                SystemTools.show_msg(AppShopChannelActivity.this,"获取数据失败");
            }

            @Override
            public void onNext(AppShopChannel appShop) {
                appShopChannel = appShop;
            }
        });
        // The button works even before data arrives, because the thread returns early while
        // appShopChannel is null.
        ima_appshop_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemTools.show_msg(AppShopChannelActivity.this, "开始下载");
                new downloadApkThread().start();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, "应用商城页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "应用商城页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiServiceUtil.unsubscribe(appShopSub);
    }

    /**
     * A new thread is started for each tap, so each tap after loading queues its own download.
     */
    private class downloadApkThread extends Thread{
        public void run(){
            // nothing to download until the app data has been loaded
            if (appShopChannel == null) {
                return;
            }
            DownloadManager downloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
            long oId = 0;
            String apkUrl = appShopChannel.getApkUrl();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
            // The file is saved under a "movie" folder in public external storage and named after
            // the entry's media id with an .apk suffix.
            request.setDestinationInExternalPublicDir("movie", appShopChannel.getMediaId() + ".apk");
            request.setTitle(appShopChannel.getTitle());
            // The notification is shown while downloading and stays after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Marks the file as an Android package archive.
            request.setMimeType("application/vnd.android.package-archive");
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // enqueue returns the id the system assigns to this download, which always replaces
            // the initial 0 before it is saved.
            oId = downloadManager.enqueue(request);

            //保存id
            SharedPreferencesHelper.getInstance(AppShopChannelActivity.this).setValue("plato", oId);
        }
    }
}
