package com.galdeza.movie.ui.base;

/**
 * Base of the poster screens (main tabs, VIP, live and TV players).
 */
public class RQBaseActivity extends BaseActivity {
}
