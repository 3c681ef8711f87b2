package com.galdeza.movie.ui.fragment;

/**
 * The 正片 page of a search's results.
 */
public class SearchPositiveFragment extends SearchAllFragment {

    @Override
    protected String type() {
        return "movie";
    }
}
