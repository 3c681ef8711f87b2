package com.galdeza.movie.ui.fragment;

/**
 * The 预告 page of a search's results.
 */
public class SearchTrailerFragment extends SearchAllFragment {

    @Override
    protected String type() {
        return "trailer";
    }
}
