package com.galdeza.movie.ui.base;

/**
 * A poster page: loads its music when it becomes visible and stops it when it is swiped away.
 */
public abstract class PosterBaseFragment extends BaseFragment {

    protected abstract void lazyLoad();

    protected abstract void stopMusic();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            stopMusic();
        }
    }
}
