/*
 * Replacement of SwipeBackLayout's SwipeBackActivity (no served artifact): the base class of the
 * app's "ui" screens. They call only FragmentActivity members (getSupportFragmentManager) and
 * nothing of the swipe gesture, so this is a FragmentActivity.
 */
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;

public class SwipeBackActivity extends FragmentActivity {
}
