package com.galdeza.movie;

import com.galdeza.movie.ui.DownloadActivity;

/**
 * 我的下载：个人中心打开的下载列表（ui.DownloadActivity）。
 */
public class DownloadListActivity extends DownloadActivity {
}
