package com.galdeza.movie;

import com.galdeza.movie.ui.UserEditActivity;

/**
 * 编辑个人资料：注册后和个人中心打开的资料页（ui.UserEditActivity）。
 */
public class UserInfoEditActivity extends UserEditActivity {
}
