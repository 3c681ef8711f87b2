/*
 * Edits one profile item, chosen by the "flag" intent extra: 1 edits the nickname in a text field,
 * and 2 shows the mobile layout instead. Saving from the options menu sends updateUserInfo through
 * Retrofit with this activity as the callback. If the reply's error code is "0", the activity
 * reads the user back by ID, stores that copy as the active account, and finishes. The
 * verification-code helpers share identifyCode, token and mHandler: a random six-digit code, its
 * storage in preferences, and a 60-second delayed re-enable.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.api.UserAPI;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.UserCreateParamsUtil;
import com.umeng.message.PushAgent;

import java.security.SecureRandom;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserEditItemActivity extends BackBaseActivity implements Callback<ErrorMessage> {
    /**
     * Values of the "flag" extra. The default of 0 matches neither, so the title and hint stay
     * empty and saving sends nothing.
     */
    private static final int SETTING_NICK = 1;//昵称修改
    private static final int SETTING_MOBILE = 2;//修改手机号
    private int flag;
    @Bind(R.id.name_layout)
    LinearLayout name_layout;// 用户名layout

    @Bind(R.id.mobile_keycode_layout)
    LinearLayout mobile_keycode_layout;// 手机号layout

    @Bind(R.id.input_name)
    EditText et_name;// 用户名

    @Bind(R.id.delete_name)
    ImageButton delete_name;// 删除名字
    private User user;//用户信息
    private UserService userService;
    private MenuItem menuItem;
    private UserAPI userAPI;
    private String uuid;
    private SharedPreferencesHelper sph;
    /**
     * Set together with token by getNumber6FromMath. It is stored in preferences once the code has
     * been sent.
     */
    private long identifyCode = 0;
    String token = "0";

    /**
     * Message 1 is sent 60000 ms after bindMobile(ErrorMessage) succeeds, and it turns the code
     * button back on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (UserEditItemActivity.this != null) {
                        setIdentifyCodeClickable(true);

                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_edit_item);
        setCustomTitle("编辑");
        // The current time in milliseconds, an underscore and the stored DeviceUUID. updateUser
        // uses this value, while saveUserInfo builds a new one for each request.
        uuid = System.currentTimeMillis() + "_" + new SharedPreferencesHelper(this).getValue("DeviceUUID");
        flag = getIntent().getIntExtra("flag", 0);
        userAPI = RestAdapterUtils.getRestAPI("http://api.server.example/open/api/Mobile", UserAPI.class);
        userService = UserService.getInstance(this);
        user = userService.getActiveAccountInfo();

        sph = new SharedPreferencesHelper(UserEditItemActivity.this);
        // The watcher only shows or hides the delete button as the nickname text changes.
        et_name.addTextChangedListener(new MyTextWatcher(SETTING_NICK));

        // Hidden by default and shown again only for the mobile flag.
        if (mobile_keycode_layout != null) {
            mobile_keycode_layout.setVisibility(View.GONE);
        }

        String title = "";
        String name_hint = "";
        if (flag == SETTING_NICK) {//昵称
            title = "昵称修改";
            name_hint = "昵称";
        } else if (flag == SETTING_MOBILE) {//手机号
            title = "手机号修改";
            name_hint = "手机号";
            String mobile = user.getMobile();
            if (mobile_keycode_layout != null) {
                mobile_keycode_layout.setVisibility(View.VISIBLE);
            }
            if (name_layout != null) {
                name_layout.setVisibility(View.GONE);
            }
        }

        // Copies the field's starting text into the cached user's nickname and moves the cursor to
        // its end. toString never returns null, so length is just content.length().
        if (et_name != null) {
            String content = et_name.getText().toString();
            user.setNickname(content);
            int length = (content == null || content.length() <= 0) ? 0 : content.length();
            et_name.setSelection(length);//将光标移至文字尾部
            et_name.setHint(name_hint);//设置hint
        }
        setToolbarTitle(title);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_personal, menu);
        menuItem = menu.findItem(R.id.action_save);
        if (menuItem != null) {
            menuItem.setTitle("保存");
        }
        // The save item is handled here but still passed on to the base class, which can handle
        // other items.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                saveUserInfo();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveUserInfo() {
        // For mobile, a null value is sent. For the nickname, the cached user is updated before
        // the empty check, so an empty name changes it locally, shows an error, and returns before
        // the request and before the keyboard is hidden.
        String uuid = System.currentTimeMillis() + "_" + new SharedPreferencesHelper(this).getValue("DeviceUUID");
        String uid = String.valueOf(user.getUid());
        String flag_nick = null;
        if (flag == SETTING_MOBILE) {//修改手机号
            flag_nick = "mobile";
            String content_value = null;
            userAPI.updateUserInfo(uuid, "003_002", "a", uid, flag_nick, content_value, UserCreateParamsUtil.getUpdateUserInfo(uuid, uid, flag_nick, content_value), this);
        } else if (flag == SETTING_NICK) {//修改昵称
            if (et_name != null) {
                flag_nick = "nick";
                String content_value = et_name.getText().toString();
                user.setNickname(content_value);
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    et_name.setError("请填写昵称！");
                    return;
                }
                userAPI.updateUserInfo(uuid, "003_002", "a", uid, flag_nick, content_value, UserCreateParamsUtil.getUpdateUserInfo(uuid, uid, flag_nick, content_value), this);
            }
        }
        DeviceUtils.hideSoftInput(this);
    }

    @Override
    public void success(ErrorMessage errorMessage, Response response) {
        Log.e("____aaaa",response.getUrl());
        submitUserInfo(errorMessage);
    }

    @Override
    public void failure(RetrofitError error) {
        Log.e("____aaaa",error.getUrl());
        SystemTools.show_msg(this, "提交失败！");
    }

    private void submitUserInfo(ErrorMessage response) {
        // Only error code "0" counts as accepted. Any other code shows the server's message.
        if (response != null && response.getErrorCode().equals("0")) {
            SystemTools.show_msg(this, response.getErrorMessage());
            updateUser();
        } else {
            // A null reply shows an empty toast.
            SystemTools.show_msg(this, response == null ? "" : "提交失败:" + response.getErrorMessage());
        }
    }

    private void updateUser() {
        // The user parameter in the callback shadows the field. When its code is "0", the server
        // copy replaces the stored active account and the screen closes.
        userAPI.readUserById(uuid, "003_002", "a", String.valueOf(user.getUid()), UserCreateParamsUtil.loadAvatarParams(uuid, String.valueOf(user.getUid())), new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                if (user != null && user.getErrorCode().equals("0")) {
                    UserService userService = UserService.getInstance(UserEditItemActivity.this);
                    userService.updateActiveAccountInfo(user);
                    UserEditItemActivity.this.finish();
                } else {
                    SystemTools.show_msg(UserEditItemActivity.this, user != null ? user.getErrorMessage() : "提交失败！");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                SystemTools.show_msg(UserEditItemActivity.this, "提交失败！");
            }
        });
    }


    @OnClick(R.id.delete_name)
    void deleteName() {
        if (et_name != null) {
            et_name.setText("");
        }
    }

    /**
     * Acts only when created with SETTING_NICK: it shows the delete button while the text is not
     * empty and hides it otherwise.
     */
    class MyTextWatcher implements TextWatcher {
        private int editFlag = 0;

        MyTextWatcher(int editFlag) {
            this.editFlag = editFlag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (editFlag == SETTING_NICK) {
                if (delete_name != null) {
                    delete_name.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                }

            }
        }
    }


    /**
     * nextDouble is in [0,1), so multiplying by 1000000 and rounding gives 0..1000000. Values
     * below 100000 are drawn again, which leaves 100000..1000000. For example, 0.4821337 gives
     * 482134.
     */
    public void getNumber6FromMath() {
        SecureRandom random = new SecureRandom();
        identifyCode = Math.round(random.nextDouble() * 1000000);
        while (identifyCode < 100000) {
            identifyCode = Math.round(random.nextDouble() * 1000000);
        }
        token = String.valueOf(identifyCode);
    }

    private void bindMobile(){

    }

    private void setIdentifyCodeClickable(boolean clickable) {

    }

    /**
     * On code "0", saves the code in preferences and schedules the re-enable for 60 seconds later.
     * On any other server reply, it shows the message and re-enables at once. With no reply, the
     * connection state decides between a retry prompt and a no-network toast.
     */
    private void bindMobile(ErrorMessage response){
        if (response != null && response.getErrorCode().equals("0")) {
            SystemTools.show_msg(this,  "验证码已发送!");
            if (sph != null) {
                sph.setValue("user_mobile_edit_identifyCode", identifyCode + "");
            }
            mHandler.sendEmptyMessageDelayed(1, 60000);
        } else if (response != null){
            SystemTools.show_msg(this,  response.getErrorMessage());
            setIdentifyCodeClickable(true);
        }else if (SystemTools.getConnectionState(this)) {
            SystemTools.show_msg(this, "获取验证码失败，请重试！");
        } else {
            SystemTools.show_msg(this, getString(R.string.toast_msg_no_network));
        }
    }
}
