package com.galdeza.movie.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdeza.movie.dao.User;
import com.google.gson.Gson;

/**
 * 当前登录的账号（旧版个人中心）：登录或注册成功后保存用户名和用户资料，供各页面读取。
 */
public class UserService {
    private static final String PREFS = "active_account";
    private static UserService instance;
    private final SharedPreferences prefs;

    private UserService(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UserService getInstance(Context context) {
        if (instance == null || instance.prefs != context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)) {
            instance = new UserService(context);
        }
        return instance;
    }

    public void signIn(String username, String password, User user) {
        prefs.edit().putString("username", username).putString("user", new Gson().toJson(user)).commit();
    }

    public boolean hasActiveAccount() {
        return prefs.contains("user");
    }

    /** 当前账号的资料；未登录时为 null */
    public User getActiveAccountInfo() {
        String json = prefs.getString("user", null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public void updateActiveAccountInfo(User user) {
        prefs.edit().putString("user", new Gson().toJson(user)).commit();
    }
}
