package com.galdeza.movie.ui.fragment;

/**
 * The 资讯 page of a search's results.
 */
public class SearchInformationFragment extends SearchAllFragment {

    @Override
    protected String type() {
        return "information";
    }
}
