/*
 * Shows the signed-in user's profile (name, sex, phone number, avatar and background picture) from
 * static AppUtils fields and lets each one be changed. A new picture can arrive two ways: as a
 * result for request code 0 or 1 in onActivityResult, or as "picList" and "clickNum" extras that
 * onResume reads from the current intent. Both paths check the file size, preview the image and
 * then send a multipart POST. On code 200 the returned URL is written to AppUtils and to the
 * "user_info" preferences. Sex changes go through an Rx subscription from ApiServiceUtil instead,
 * and every upload shares one progress dialog through showDialog and closeDialog.
 */
package com.galdeza.movie.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.UserPicBean;
import com.galdeza.movie.model.UserSexBean;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.view.CircleImageView;
import com.galdeza.movie.view.SexDialog;
import com.galdeza.movie.view.UnBindPhoneDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.stat.StatService;

import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * A single onClick dispatches taps on the profile rows and images by view id, while the sex and
 * unbind-phone dialogs use their own listener fields, itemsOnClickSex and itemsOnClick.
 */
public class UserEditActivity extends Activity implements View.OnClickListener {

    public static UserEditActivity instance = null;
    private TextView tv_title, tv_username, tv_sex, tv_number;
    private RelativeLayout rl_username, rl_sex, rl_number;
    private ImageView iv_back;
    private ImageView iv_bg;
    private CircleImageView sdv_user_pic;
    /**
     * Holds whichever of the sex or unbind-phone dialogs was shown last, and both dialog listeners
     * dismiss it before acting on the tapped button.
     */
    private Dialog mDialog;
    /**
     * Progress dialog created lazily by showDialog and reused by every upload instead of being
     * rebuilt per request.
     */
    private ProgressDialog dialog;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;
    private List<String> mList = new ArrayList<String>();
    /**
     * In onResume, "1" routes the picture to the avatar, and any other value routes it to the
     * background.
     */
    private String clickNum = "";
    private UserPicBean mData;
    private UserSexBean userSexBean;
    /**
     * Byte count read through FileInputStream.available() and compared against 512000; a failed
     * open leaves the value from the previous check.
     */
    private int size = 0;
    /**
     * "1" for male, "2" for female, set by the sex dialog just before uploadSex. It is copied into
     * AppUtils.userSex only after a code 200 reply.
     */
    private String sexCode;
    /**
     * Base endpoint shared by the avatar and background uploads; AppUtils.getCommonParameters is
     * appended to it on every request.
     */
    private String userPicUrl = "http://api.media.example/front/member/modifyUserPic.do";
    /**
     * Local file sent as the "pic" form field by whichever upload runs next, so it must be
     * assigned before uploadPic or uploadBackPic is called.
     */
    private File picFile;
    private UserPicBean userPicBean, userBackPicBean;
    /**
     * Rx subscriptions handed to ApiServiceUtil.unsubscribe before a new sex request and again in
     * onDestroy.
     */
    private Subscription changeSexSub, changePicSub, changeBackPicSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        // Set to the newest instance on each creation and cleared when that instance is destroyed.
        instance = UserEditActivity.this;
        // Views and listeners are looked up on creation; without a connection a notice is also shown.
        if (NetTools.isConnect(UserEditActivity.this)) {
            initView();
        } else {
            initView();
            ToastUtil.getShortToastByString(UserEditActivity.this, "网络未连接");
        }
    }


    /**
     * Looks up every view and then calls initData, which fills the views and attaches the click
     * listeners; onResume calls initData again without repeating the lookups.
     */
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_number = (TextView) findViewById(R.id.tv_number);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        sdv_user_pic = (CircleImageView) findViewById(R.id.sdv_user_pic);
        rl_username = (RelativeLayout) findViewById(R.id.rl_username);
        rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
        rl_number = (RelativeLayout) findViewById(R.id.rl_number);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        initData();
    }

    /**
     * Redraws the screen from AppUtils and is rerun on every onResume, so values changed elsewhere
     * appear on return. Empty name or avatar strings leave the layout's defaults in place.
     */
    private void initData() {
        tv_title.setText("个人资料");
        if (!AppUtils.userName.equals("")) {
            tv_username.setText(AppUtils.userName);
        }
        if (!AppUtils.userPic.equals("")) {
            sdv_user_pic.setBorderColor(getResources().getColor(R.color.color_white));
            sdv_user_pic.setBorderWidth(5);
            ImageLoader.getInstance().displayImage(AppUtils.userPic, sdv_user_pic);
        }
        if (UserEditActivity.this != null) {
            // An empty background URL falls back to the bundled drawable; otherwise Glide loads
            // the remote image into the same view.
            if (AppUtils.userBackPic.equals("")) {
                iv_bg.setImageDrawable(getResources().getDrawable(R.drawable.user_top_bg_nor));
            } else {
                Glide.with(UserEditActivity.this).load(AppUtils.userBackPic).into(iv_bg);
            }
        }
        tv_number.setText(AppUtils.userNumber);
        // Sex codes map as follows: "0" is unknown, "1" is male, and any other value, including
        // "2", is shown as female.
        if (AppUtils.userSex.equals("0")) {
            tv_sex.setText("未知");
        } else if (AppUtils.userSex.equals("1")) {
            tv_sex.setText("男");
        } else {
            tv_sex.setText("女");
        }
        // "0" marks an unbound phone and replaces the number that was set just above, so with "0"
        // the row reads as unbound rather than showing 0.
        if (AppUtils.userNumber.equals("0")) {
            tv_number.setText("未绑定");
        }
        iv_back.setOnClickListener(this);
        iv_bg.setOnClickListener(this);
        rl_username.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        rl_number.setOnClickListener(this);
        sdv_user_pic.setOnClickListener(this);
    }

    /**
     * Replacing the stored intent lets onResume read the extras of the newest launch instead of
     * those of the intent that first created the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Handles a picture passed in as intent extras and requires both "picList" and "clickNum". The
     * extras are removed on every branch, so a later resume does not preview or upload the same
     * file again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getStringArrayList("picList") != null && getIntent().getExtras().getString("clickNum") != null) {
            mList = getIntent().getExtras().getStringArrayList("picList");
            clickNum = getIntent().getExtras().getString("clickNum");
            picFile = new File(mList.get(0));
            try {
                FileInputStream fis = new FileInputStream(picFile);
                size = fis.available();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 512000 bytes is 500 × 1024. A 600,000-byte file is rejected with a notice, while a
            // 400,000-byte file is previewed and uploaded.
            if (size > 512000) {
                ToastUtil.getShortToastByString(UserEditActivity.this, "图片大于500KB，请重新选择");
                getIntent().removeExtra("picList");
                getIntent().removeExtra("clickNum");
            } else {
                if (clickNum.equals("1")) {
                    ImageLoader.getInstance().displayImage("file://" + mList.get(0), sdv_user_pic);
                    uploadPic();
                    getIntent().removeExtra("picList");
                    getIntent().removeExtra("clickNum");
                } else {
                    ImageLoader.getInstance().displayImage("file://" + mList.get(0), iv_bg);
                    uploadBackPic();
                    getIntent().removeExtra("picList");
                    getIntent().removeExtra("clickNum");
                }
            }
        }
        // Runs after any upload has started, so the view shows AppUtils values as they stand now;
        // the new picture's URL reaches AppUtils only when the upload callback succeeds.
        initData();

        // Page tracking is paired with trackEndPage in onPause under the same page name, so each
        // visible period is counted once.
        StatService.trackBeginPage(this, "个人资料页面");
    }

    /**
     * Handles the two sex buttons. The label changes at once, even when offline or if the request
     * later fails, while AppUtils.userSex and the stored preference change only on a code 200
     * reply.
     */
    private View.OnClickListener itemsOnClickSex = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.btn_man:
                    tv_sex.setText("男");
                    sexCode = "1";
                    if (NetTools.isConnect(UserEditActivity.this)) {
                        uploadSex();
                    } else {
                        ToastUtil.getShortToastByString(UserEditActivity.this, "网络未连接");
                    }
                    break;
                case R.id.btn_woman:
                    tv_sex.setText("女");
                    sexCode = "2";
                    if (NetTools.isConnect(UserEditActivity.this)) {
                        uploadSex();
                    } else {
                        ToastUtil.getShortToastByString(UserEditActivity.this, "网络未连接");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The request codes used here match the cases in onActivityResult: 1 for the background
     * (clickNum "2"), 0 for the avatar (clickNum "1"), 4 for the name and 5 for the phone number.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bg:
                startActivityForResult(new Intent(UserEditActivity.this, SelectPictureActivity.class).putExtra("clickNum", "2"), 1);
                break;
            case R.id.sdv_user_pic:
                startActivityForResult(new Intent(UserEditActivity.this, SelectPictureActivity.class).putExtra("clickNum", "1"), 0);
                break;
            case R.id.rl_username:
                startActivityForResult(new Intent(UserEditActivity.this, UserChangeNameActivity.class).putExtra("name", tv_username.getText().toString().trim()), 4);
                break;
            case R.id.rl_sex:
                SexDialog sexDialog = new SexDialog();
                mDialog = sexDialog.showDialog(UserEditActivity.this, itemsOnClickSex);
                break;
            case R.id.rl_number:
                // With no bound number ("0"), the bind screen opens with tag "edit" for a result;
                // otherwise a confirmation dialog is offered for unbinding.
                if (AppUtils.userNumber.equals("0")) {
                    startActivityForResult(new Intent(UserEditActivity.this, UserChangeNumberActivity.class).putExtra("number", tv_number.getText().toString().trim()).putExtra("tag", "edit"), 5);
                } else {
                    UnBindPhoneDialog unBindPhoneDialog = new UnBindPhoneDialog();
                    mDialog = unBindPhoneDialog.showDialog(UserEditActivity.this, itemsOnClick);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Acts only on RESULT_OK. Picture results read the "intent_selected_picture" list, and unlike
     * the onResume path they check the connection before measuring the file size.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 头像
                case 0:
                    mList = (ArrayList<String>) intent.getSerializableExtra("intent_selected_picture");
                    picFile = new File(mList.get(0));
                    if (NetTools.isConnect(UserEditActivity.this)) {
                        try {
                            FileInputStream fis = new FileInputStream(picFile);
                            size = fis.available();
                            fis.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The same 500 × 1024-byte limit as in onResume applies, but a rejected
                        // file here leaves no extras to clear.
                        if (size > 512000) {
                            ToastUtil.getShortToastByString(UserEditActivity.this, "图片大于500KB，请重新选择");
                        } else {
                            ImageLoader.getInstance().displayImage("file://" + mList.get(0), sdv_user_pic);
                            uploadPic();
                        }
                    } else {
                        ToastUtil.getShortToastByString(UserEditActivity.this, "网络未连接");
                    }
                    break;

                // 背景
                case 1:
                    mList = (ArrayList<String>) intent.getSerializableExtra("intent_selected_picture");
                    picFile = new File(mList.get(0));
                    if (NetTools.isConnect(UserEditActivity.this)) {
                        try {
                            FileInputStream fis = new FileInputStream(picFile);
                            size = fis.available();
                            fis.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (size > 512000) {
                            ToastUtil.getShortToastByString(UserEditActivity.this, "图片大于500KB，请重新选择");
                        } else {
                            ImageLoader.getInstance().displayImage("file://" + mList.get(0), iv_bg);
                            uploadBackPic();
                        }
                    } else {
                        ToastUtil.getShortToastByString(UserEditActivity.this, "网络未连接");
                    }
                    break;

                // Only the label changes here, and an empty nickname keeps the previous text.
                case 4:
                    String nickname = intent.getExtras().getString("nickname");
                    if (!nickname.isEmpty()) {
                        tv_username.setText(nickname);
                    }
                    break;

                // An empty phone string keeps the current label; a non-empty one replaces the
                // unbound text.
                case 5:
                    String phoneNumber = intent.getExtras().getString("phone");
                    LogUtils.LOGE("phoneNumber = " + phoneNumber);
                    if (!phoneNumber.isEmpty()) {
                        tv_number.setText(phoneNumber);
                    }
                    break;

                default:
                    break;
            }
        }
        // The superclass is called after the switch, whatever the request code or result code.
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Any earlier sex request is cancelled first, so only the latest choice is handled. onNext
     * only stores the reply, and onCompleted acts on it once the stream ends.
     */
    private void uploadSex() {
        showDialog();
        ApiServiceUtil.unsubscribe(changeSexSub);
        changeSexSub = ApiServiceUtil.getChangeSexData(this, AppUtils.userId, sexCode)
                .subscribe(new Subscriber<UserSexBean>() {
                    @Override
                    public void onCompleted() {
                        if (null != userSexBean) {
                            // Only code 200 updates AppUtils and the "userSex" preference; any
                            // other code just shows the server's message.
                            if (userSexBean.getCode() == 200) {
                                AppUtils.userSex = sexCode;
                                // commit writes the preference synchronously, so the new code is
                                // stored before the toast appears.
                                mSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                                editor = mSharedPreferences.edit();
                                editor.putString("userSex", sexCode);
                                editor.commit();
                                closeDialog();
                                ToastUtil.getShortToastByString(UserEditActivity.this, userSexBean.getMsg());
                            } else {
                                closeDialog();
                                ToastUtil.getShortToastByString(UserEditActivity.this, userSexBean.getMsg());
                            }
                        } else {
                            // A stream that completes with no reply ends up here and shows the
                            // shared generic error text.
                            closeDialog();
                            ToastUtil.getShortToastByString(UserEditActivity.this, AppUtils.ERROR_MSG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors close the progress dialog and show the exception's own
                        // message as a long toast.
                        closeDialog();
                        ToastUtil.getLongToastByString(UserEditActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(UserSexBean userSex) {
                        userSexBean = userSex;
                    }
                });
    }

    /**
     * Sends picFile as the avatar, with isBackPic "false". The URL is rebuilt through the
     * multi-argument URI constructor, which quotes characters that are illegal in a path or query,
     * and the result is turned back into a string for HttpUtils.
     */
    private void uploadPic() {
        showDialog();
        try {
            URL url = new URL(userPicUrl + AppUtils.getCommonParameters(this));
            // The fragment is passed as null, so any "#" part of the built URL is dropped from the
            // request address.
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpUtils http = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("userId", AppUtils.userId);
            params.addBodyParameter("pic", picFile);
            params.addBodyParameter("isBackPic", "false");
            http.send(HttpRequest.HttpMethod.POST, uri + "", params, new RequestCallBack<String>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onLoading(long total, long loaded, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The response body is parsed as JSON into a UserPicBean, and its code decides
                    // between storing the URL and only showing the message.
                    mData = AppUtils.jsonToBean(responseInfo.result, UserPicBean.class);
                    if (null != mData) {
                        if (mData.getCode() == 200) {
                            mData = AppUtils.jsonToBean(responseInfo.result, UserPicBean.class);
                            // The URL returned in ret.pic becomes the new AppUtils.userPic and is
                            // also stored as "userPic", so initData shows it on later resumes.
                            AppUtils.userPic = mData.getRet().getPic();
                            mSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                            editor = mSharedPreferences.edit();
                            editor.putString("userPic", mData.getRet().getPic());
                            editor.commit();
                            closeDialog();
                            if (null != mData) {
                                ToastUtil.getLongToastByString(UserEditActivity.this, mData.getMsg());
                            }
                        } else {
                            closeDialog();
                            if (null != mData) {
                                ToastUtil.getLongToastByString(UserEditActivity.this, mData.getMsg());
                            }
                        }
                    } else {
                        // A body that cannot be parsed only closes the progress dialog, with no
                        // message shown.
                        closeDialog();
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    closeDialog();
                    // A generic error message is shown, since this request has no parsed response.
                    ToastUtil.getLongToastByString(UserEditActivity.this, AppUtils.ERROR_MSG);
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }


    /**
     * Same endpoint and form as uploadPic, but with isBackPic "true". On success the returned URL
     * is kept in AppUtils.userBackPic and in the "user_info" prefs under "userBackPic".
     */
    private void uploadBackPic() {
        // The progress dialog is shown before the request is built, and the callbacks below close
        // it.
        showDialog();
        try {
            URL url = new URL(userPicUrl + AppUtils.getCommonParameters(this));
            URI uri = new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), null);
            HttpUtils http = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addBodyParameter("userId", AppUtils.userId);
            params.addBodyParameter("pic", picFile);
            params.addBodyParameter("isBackPic", "true");
            http.send(HttpRequest.HttpMethod.POST, uri + "", params, new RequestCallBack<String>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onLoading(long total, long loaded, boolean isUploading) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    mData = AppUtils.jsonToBean(responseInfo.result, UserPicBean.class);
                    if (null != mData) {
                        if (mData.getCode() == 200) {
                            mData = AppUtils.jsonToBean(responseInfo.result, UserPicBean.class);
                            // The returned background URL replaces AppUtils.userBackPic, so
                            // initData loads it through Glide instead of the default drawable.
                            AppUtils.userBackPic = mData.getRet().getPic();
                            mSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                            editor = mSharedPreferences.edit();
                            editor.putString("userBackPic", mData.getRet().getPic());
                            editor.commit();
                            closeDialog();
                            if (null != mData) {
                                ToastUtil.getLongToastByString(UserEditActivity.this, mData.getMsg());
                            }
                        } else {
                            closeDialog();
                            if (null != mData) {
                                ToastUtil.getLongToastByString(UserEditActivity.this, mData.getMsg());
                            }
                        }
                    } else {
                        closeDialog();
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    closeDialog();
                    ToastUtil.getLongToastByString(UserEditActivity.this, AppUtils.ERROR_MSG);
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }


    /**
     * The dialog is built once and shown only when hidden, so overlapping requests share one
     * spinner.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("正在提交，请稍等！");
        }
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden, so success, failure
     * and error callbacks can all call it freely.
     */
    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The back key finishes the activity directly instead of going through the default handling;
     * all other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Ends the page tracking that onResume started.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "个人资料页面");
    }

    /**
     * Releases the Rx subscriptions held by this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiServiceUtil.unsubscribe(changeBackPicSub, changePicSub, changeSexSub);
        // The reference is cleared only if it still points at this instance, so an older instance
        // being destroyed does not null out a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Listener for the unbind-phone dialog. The unbind screen is started without a result, so the
     * number label is redrawn only by initData on a later onResume from AppUtils.userNumber.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.bt_ok:
                    startActivity(new Intent(UserEditActivity.this, UnbindPhoneActivity.class));
                    break;
                default:
                    break;
            }
        }
    };
}
