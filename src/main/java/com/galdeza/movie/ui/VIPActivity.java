/*
 * Hosts a single VipFragment under a title taken from the "catalogName" extra; an intent with no
 * extras closes the activity at once.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.VipFragment;

/**
 * VIP页面
 */
public class VIPActivity extends BackBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog);

        if (getIntent() != null && getIntent().getExtras() != null) {
            String catalogName = getIntent().getExtras().getString("catalogName");
            if (!TextUtils.isEmpty(catalogName)) {
                setCustomTitle(catalogName);
            }
            // Skipped on recreation because the fragment manager restores the earlier fragment,
            // and adding again would stack a second copy; commitAllowingStateLoss avoids the
            // exception a plain commit throws after state is saved.
            if (!isFinishing() && savedInstanceState == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.container, VipFragment.newInstance())
                        .commitAllowingStateLoss();
            }
        } else {
            finish();
        }
    }
}
