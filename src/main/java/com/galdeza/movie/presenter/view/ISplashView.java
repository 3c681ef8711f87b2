/*
 * Operations a splash screen view exposes: progress display, a no-connection message, and moving
 * on.
 */
package com.galdeza.movie.presenter.view;

public interface ISplashView {
    void showNoInetErrorMsg();

    void showProgress();

    void hideProgress();

    void moveToMainView();
}
