package com.galdeza.movie.ui.homePage.base;

import android.support.v4.app.Fragment;

/**
 * A tab fragment that is told when it is shown or hidden ({@link #onVisible()} /
 * {@link #onInvisible()}), whether through the pager's visibility hint or show/hide.
 */
public class LazyLoadFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibility(!hidden);
    }

    private void visibility(boolean visible) {
        isVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }
}
