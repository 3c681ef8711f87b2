/*
 * Lets the user edit a nickname. The field is prefilled from the "name" extra, and a clear icon is
 * shown or hidden as the text changes. A save is checked, then sent through ApiServiceUtil. On
 * success the name goes to AppUtils.userName and the "user_info" preferences and is returned to
 * the caller as "nickname". The newName field is shared by the text watcher, the click handler and
 * the request callbacks. The rename subscription is cancelled before each new request and when the
 * activity is destroyed.
 */
package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.UserChangeNameBean;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.ToastUtil;
import com.tencent.stat.StatService;

import rx.Subscriber;
import rx.Subscription;

/**
 * 更改昵称
 */
public class UserChangeNameActivity extends Activity implements View.OnClickListener {

    private ImageView iv_back;
    private ImageView iv_delete;
    private EditText et_username;
    private TextView tv_title;
    private TextView tv_preservation;
    /**
     * Current nickname candidate: set from the intent extra, then replaced by the trimmed field
     * text on every edit, and read by both the save checks and the request.
     */
    private String newName;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;
    private Intent intent;
    /**
     * Handle for the rename request in flight, so that a repeat save or destruction can cancel it.
     */
    private Subscription changeNameSub;
    /**
     * Last response passed to onNext; onCompleted reads it to decide the outcome.
     */
    private UserChangeNameBean userChangeNameBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_change_name);
        initView();
    }
    private void initView(){
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_preservation = (TextView) findViewById(R.id.tv_preservation);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_username = (EditText) findViewById(R.id.et_username);
        //数据初始化
        initData();
    }
    private void initData(){
        // The caller must supply a "name" extra; its value prefills the field and sets the clear
        // icon's first visibility.
        newName = getIntent().getExtras().getString("name");
        et_username.setText(newName);
        if (!newName.isEmpty()){
            iv_delete.setVisibility(View.VISIBLE);
        }else {
            iv_delete.setVisibility(View.GONE);
        }
        tv_title.setText("编辑");
        tv_preservation.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_preservation.setOnClickListener(this);
        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a field of only spaces counts as empty: "  " hides the clear icon
                // and makes save show the empty-name message.
                newName = et_username.getText().toString().trim();
                if (!newName.isEmpty()){
                    iv_delete.setVisibility(View.VISIBLE);
                }else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Setting empty text fires afterTextChanged, which empties newName and hides this
                // icon.
                et_username.setText("");
                break;
            case R.id.tv_preservation:
                // The checks run in order: empty name, then network, then length. Each failure
                // shows a toast and sends no request.
                if (newName.isEmpty()){//名字不能为空
                    ToastUtil.getShortToastByString(this,"昵称不能为空");
                    return;
                }else {
                    if (NetTools.isConnect(this)){
                        // The length limit depends on content. A name that AppUtils.isNumber
                        // accepts may have up to 16 characters, so "1234567890123456" passes. Any
                        // other name is capped at 8, so a 9-letter name gets the 8-character
                        // message.
                        if (AppUtils.isNumber(newName)){//判断是不是数字
                            if (newName.length()<=16) {//如果数字>16报错
                                initLoad();
                            } else {
                                ToastUtil.getShortToastByString(this,"昵称最多可输入16个数字");
                            }
                        }else {
                            if (newName.length() <= 8) {//如果英汉混合>8报错
                                initLoad();
                            } else {
                                ToastUtil.getShortToastByString(this,"昵称最多可输入8个字符");
                            }
                        }
                    }else {
                        ToastUtil.getShortToastByString(this,"网络未连接");
                    }
                }
                break;
        }
    }
    private void initLoad(){
        // Drops any earlier rename subscription so that only the latest save can deliver a result.
        ApiServiceUtil.unsubscribe(changeNameSub);
        changeNameSub = ApiServiceUtil.getChangeNameData(this, AppUtils.userId, newName)
                .subscribe(new Subscriber<UserChangeNameBean>() {
                    @Override
                    public void onCompleted() {
                        // A null response means onNext never ran, so the generic error message is
                        // shown.
                        if (userChangeNameBean!=null){
                            // Code 200 counts as success. The name is written to the shared
                            // AppUtils field and to "user_info" under "userName", returned as
                            // "nickname" with RESULT_OK, and the page closes. Any other code only
                            // shows the server message and keeps the page open.
                            if (userChangeNameBean.getCode()==200){
                                AppUtils.userName = newName;
                                mSharedPreferences = UserChangeNameActivity.this.getSharedPreferences("user_info", MODE_PRIVATE);
                                editor = mSharedPreferences.edit();
                                editor.putString("userName", newName);
                                editor.commit();
                                intent = new Intent();
                                setResult(Activity.RESULT_OK, intent.putExtra("nickname", newName));
                                ToastUtil.getShortToastByString(UserChangeNameActivity.this,userChangeNameBean.getMsg());
                                finish();
                            }else {
                                ToastUtil.getShortToastByString(UserChangeNameActivity.this,userChangeNameBean.getMsg());
                            }
                        }else {
                            ToastUtil.getShortToastByString(UserChangeNameActivity.this,AppUtils.ERROR_MSG);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures show the exception message in a long toast and leave
                        // the page open for a retry.
                        ToastUtil.getLongToastByString(UserChangeNameActivity.this,e.getMessage());
                    }

                    @Override
                    public void onNext(UserChangeNameBean userChangeName) {
                        userChangeNameBean = userChangeName;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking begins here and ends in onPause under the same label, so the pair brackets
        // the time the page is visible.
        StatService.trackBeginPage(this, "修改昵称页面");
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, "修改昵称页面");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the callbacks from toasting or finishing once the activity is
        // gone.
        ApiServiceUtil.unsubscribe(changeNameSub);
    }
}
