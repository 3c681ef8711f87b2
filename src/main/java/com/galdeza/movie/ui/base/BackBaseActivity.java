package com.galdeza.movie.ui.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.galdeza.movie.R;

/**
 * A screen with the toolbar of layout/toolbar: its title and a back button.
 */
public class BackBaseActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
        }
    }

    public void setCustomTitle(String title) {
        setToolbarTitle(title);
    }

    public void setCustomTitle(int resId) {
        setToolbarTitle(getString(resId));
    }

    public void setToolbarTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** The toolbar's back button; the old screens override it under this name. */
    public void onBackClick() {
        goBack();
    }

    public void goBack() {
        finish();
    }
}
