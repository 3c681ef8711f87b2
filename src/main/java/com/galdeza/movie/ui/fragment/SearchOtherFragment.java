package com.galdeza.movie.ui.fragment;

/**
 * The 其他 page of a search's results.
 */
public class SearchOtherFragment extends SearchAllFragment {

    @Override
    protected String type() {
        return "other";
    }
}
