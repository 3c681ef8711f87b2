/*
 * Shows a WeipiaoFragment in R.id.container below a fixed title, on top of BackBaseActivity, and
 * reports each creation of the screen to the Umeng push agent.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.WeipiaoFragment;
import com.umeng.message.PushAgent;

public class WeipiaoActivity extends BackBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weipiao);
        setCustomTitle("娱票儿专区");

        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // earlier one, and adding it again would stack a duplicate.
        if (savedInstanceState == null && !isFinishing()){
            getSupportFragmentManager().beginTransaction().add(R.id.container, new WeipiaoFragment()).commitAllowingStateLoss();
        }
        PushAgent.getInstance(this).onAppStart();

    }


}
