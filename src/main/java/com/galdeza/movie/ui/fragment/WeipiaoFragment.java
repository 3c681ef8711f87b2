package com.galdeza.movie.ui.fragment;

/**
 * The "娱票儿" ticket area: the ticket site's home page in the app's web view.
 */
public class WeipiaoFragment extends BuyTicketsFragment {

    static final String WEIPIAO_URL = "http://m.ticket-site.example/ticket/";

    @Override
    protected String getUrl() {
        return WEIPIAO_URL;
    }
}
