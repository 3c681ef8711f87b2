/*
 * Lists the cinemas showing one film as tabs over a pager. onCreate needs a FilmDetail in the
 * "filmItem" extra; setupView then builds the pager adapter from its film number and name, links
 * the tabs to the pager and calls requestData. requestData fetches cinemas through Retrofit and
 * hands the list to the adapter, so the adapter must exist before the request is sent.
 */
package com.galdeza.movie.ticket;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.galdeza.movie.R;
import com.galdeza.movie.api.TicketAPI;
import com.galdeza.movie.ticket.adapter.CinemaListPagerAdapter;
import com.galdeza.movie.ticket.model.FilmDetail;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movieticket.model.GetCinemas;
import com.galdeza.movieticket.model.request.GetCinemasRequest;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CinemaListActiviy extends BackBaseActivity {

    @Bind(R.id.cinemaListPager)
    ViewPager cinemaListPager;
    @Bind(R.id.cinemaListIndicator)
    TabLayout cinemaListIndicator;

    private FilmDetail mFilmDetail;
    private CinemaListPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_activity_cinemalist);

        // Without the extra there is no film to query, so the activity closes at once.
        if (getIntent().hasExtra("filmItem")) {
            mFilmDetail = getIntent().getParcelableExtra("filmItem");
            setCustomTitle(mFilmDetail.getcName());
            setupView();
        } else {
            finish();
        }
    }


    private void setupView() {
        // An adapter that already exists is reused rather than replaced.
        if (pagerAdapter == null) {
            pagerAdapter = new CinemaListPagerAdapter(getSupportFragmentManager(),mFilmDetail.getFilmNo(),mFilmDetail.getcName());
        }
        cinemaListPager.setAdapter(pagerAdapter);

        cinemaListIndicator.setupWithViewPager(cinemaListPager);

        // Tabs are created from the adapter's page titles as they stand at this moment.
        cinemaListIndicator.setTabsFromPagerAdapter(pagerAdapter);

        requestData();
    }

    private void requestData() {
        LogUtils.LOGD("cinema try to request data");
        TicketAPI ticketAPI = RestAdapterUtils.getRestAPI("http://ticket-api.example:7030/External/Mobile",TicketAPI.class);
        // The request carries a fixed "110000" code alongside the film number.
        JSONObject json_o = new GetCinemasRequest("110000",mFilmDetail.getFilmNo()).getRequest();
        ticketAPI.getCinemas(false, json_o, new Callback<GetCinemas>() {
            @Override
            public void success(GetCinemas getCinemas, Response response) {
                pagerAdapter.refreshDataChange(getCinemas.getBody().getCinemas());
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request is only logged; the pager keeps whatever pages it already
                // shows.
                LogUtils.LOGE("cinema"+error.getUrl(),error);
            }
        });
    }

}
