/*
 * Shows a progress dialog while the play address for a node id and content id is requested through
 * CmSdkUtil. loadDialog starts the work: it shows the dialog, then picks a step from the static
 * MovieApplication.CM_LOGIN and CM_KEY state. That step either asks for auth and content detail
 * directly, logs in with an existing key, or first fetches a key over HTTP and then logs in.
 * Results come back as messages on cmHandler, which closes the dialog after handling any message.
 */
package com.galdeza.movie.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.galdeza.movie.Constant;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ChinaMobileAPI;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.KeyData;
import com.galdeza.movie.ui.widget.vitamio.CNMediaPlayer;
import com.galdeza.movie.util.CmSdkUtil;
import com.galdeza.movie.util.RestAdapterUtils;
import com.orhanobut.logger.Logger;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Description: 调用中国移动SDK  弹出进度框。
 */
public class OrderDailog {
    /**
     * Static, so every instance shares it; it is assigned only when a login returns 4.
     */
    private static SharedPreferences isNetSP;
    private Dialog mDialog;
    private Context mContext;
    private String mNodeid,mContid,mTitle;
    private CNMediaPlayer mVideoPlayerContainer;
    public OrderDailog( Context context, String nodeid, String contid, String title, CNMediaPlayer mVideoPlayerContainer) {
        this.mContext =context;
        this.mNodeid = nodeid;
        this.mContid = contid;
        this.mTitle = title;
        this.mVideoPlayerContainer = mVideoPlayerContainer;
    }

    public void loadDialog() {
        mDialog = new Dialog(mContext, R.style.CustomDialogStyle);
        View containerView = LayoutInflater.from(mContext).inflate(R.layout.orderdialog, null);
            // Translucent black backdrop behind the dialog content.
            containerView.setBackgroundColor(0x7f000000);
        mDialog.setContentView(containerView);
        mDialog.show();
        // The request starts only after show, so the dialog is already visible when a handler
        // message closes it.
        requestCMMoive(mNodeid, mContid);
    }

    /** 根据节目ID nodeid  和 内容id contid  请求播放地址*/
    private void requestCMMoive(String nodeid ,String contid){
        //请求播放地址
        if (MovieApplication.CM_LOGIN && !MovieApplication.CM_KEY.equals("")) {
            // 去拿播放url
            Log.i("my_log","去拿playurl");
            // Both calls report through cmHandler; message 22 carries the play address string in
            // obj.
            CmSdkUtil.doAuth(mContext, nodeid, contid, "", MovieApplication.CM_KEY,cmHandler);
            CmSdkUtil.getContentDetail(mContext, nodeid, contid, MovieApplication.CM_KEY, cmHandler);
        } else if (!MovieApplication.CM_LOGIN && !MovieApplication.CM_KEY.equals("")) {
            //去login
            Log.i("my_log","去login");
            // cmSdkLogin passes cmHandler along; message 11 on that handler marks the login and
            // runs doAuth.
            cmSdkLogin();
        } else if (MovieApplication.CM_KEY.equals("") && !MovieApplication.CM_LOGIN) {
            //去拿key
            Log.i("my_log","去拿key");
            // With neither a key nor a login, the HTTP key request runs first and chains into
            // cmSdkLogin on success.
            cmSdkKey();
        }
    }

    /** 请求播放地址 */
    Handler cmHandler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs OrderDailog,
        // so construction needs a thread with a Looper, such as the main thread; messages are then
        // handled there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("my_log", "handler="+msg.what);
            switch (msg.what) {
                case 11:
                    // 初始化
                    MovieApplication.CM_LOGIN = true;
                    CmSdkUtil.doAuth(mContext, mNodeid, mContid, "",
                            MovieApplication.CM_KEY, cmHandler);
                    break;
                case 22:
                    Log.i("my_log", "playurl   "+(String) msg.obj);
                    Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    if(mDialog!=null) mDialog.dismiss();
                    break;
            }

            // Runs after every message, including 11, so the dialog closes as soon as login
            // reports, before any later doAuth reply.
            if(mDialog!=null)  mDialog.dismiss();
        }
    };



    /** 移动SDK的请求 */
    private void cmSdkKey(){
        // The server host comes from the movie.server.ip system property, falling back to a
        // built-in address, on port 8080.
        ChinaMobileAPI cmapi = RestAdapterUtils.getRestAPI("http://" + System.getProperty("movie.server.ip", "203.0.113.10") + ":8080",ChinaMobileAPI.class);
        cmapi.getKeyFromJson(Constant.appID, Constant.channelID, Constant.cmType,
                new retrofit.Callback<KeyData>() {
                    @Override
                    public void success(KeyData data, Response response) {
                        // Only a retMsg of exactly "success" stores the key in the static CM_KEY
                        // and continues to login; any other reply, or a network failure, is only
                        // logged.
                        if (data.getRetMsg().equals("success")) {
                            MovieApplication.CM_KEY = data.getKey();
                            cmSdkLogin();
                            Log.i("my_log", "KEY received");
                        } else {
                            Log.i("my_log", "拿key 失败   "+data.toString());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Logger.e("HttpRequestError", error);
                    }
                });
    }

    /** 登陆 SDK*/
    private void cmSdkLogin(){
         // doLogin's return value is checked here directly, in addition to cmHandler being passed
         // to it.
         int isLogin = CmSdkUtil.doLogin(mContext,MovieApplication.CM_KEY, cmHandler);
        if( isLogin == 4){// 登录异网成功，创建异网标识
            // Mode 0 is the private mode. Because "isnet" defaults to "0" when unset, this code
            // writes the marker "netuser" only the first time; commit writes it synchronously.
            isNetSP = mContext.getSharedPreferences("IsNet", 0);
            String netFlag = isNetSP.getString("isnet", "0");// 判断是否创建 ,不存在,则创建

            if (netFlag.equals("0")) {// 不存在,则创建
                SharedPreferences.Editor editor = isNetSP.edit();
                editor.putString("isnet", "netuser");// 异网用户
                editor.commit();
                Log.i("my_log", "创建   异网用户 netuser ");
            }
        }
    }
}
