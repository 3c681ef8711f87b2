package com.galdeza.movie.ticket;

import com.galdeza.movie.ui.base.BackBaseActivity;

/**
 * Declares no members; all behavior comes from BackBaseActivity.
 */
public class CinemaShowInfoActivity extends BackBaseActivity {
}
