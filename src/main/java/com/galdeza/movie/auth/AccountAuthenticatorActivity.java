package com.galdeza.movie.auth;

import com.galdeza.movie.ui.base.BaseActivity;

/**
 * 登录页的基类：布局设好后绑定 ButterKnife 字段（BaseActivity）。
 */
public class AccountAuthenticatorActivity extends BaseActivity {
}
