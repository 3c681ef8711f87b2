package com.galdeza.movie;

import android.support.v4.app.FragmentActivity;

/**
 * The old generation's home screen, which its callers start with the int extras "action" and
 * "fragmenttag" (CLEAR_TOP). Its pages (fragment.HomeFragment) are not in this build yet, so it
 * shows nothing of its own.
 */
public class MainActivity extends FragmentActivity {
}
