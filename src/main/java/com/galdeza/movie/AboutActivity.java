package com.galdeza.movie;

import com.galdeza.movie.ui.AboutUsActivity;

/**
 * 关于：设置页打开的“关于我们”页面（ui.AboutUsActivity）。
 */
public class AboutActivity extends AboutUsActivity {
}
