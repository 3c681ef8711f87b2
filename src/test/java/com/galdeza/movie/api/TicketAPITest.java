package com.galdeza.movie.api;

import android.os.Looper;

import com.galdeza.movieticket.model.GetCinemas;
import com.galdeza.movieticket.model.request.GetCinemasRequest;
import com.galdeza.stubs.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * TicketAPI as CinemaListActiviy calls it: Retrofit 1 on the ticket-api host, the request's
 * JSONObject as the "param" query.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketAPITest {

    @Test
    public void cinemasOfAFilmThroughRetrofit() throws Exception {
        ReplacementServer.start();
        TicketAPI api = new RestAdapter.Builder().setEndpoint("http://ticket-api.example:7030/External/Mobile").build().create(TicketAPI.class);
        final AtomicReference<Object> result = new AtomicReference<>();
        api.getCinemas(false, new GetCinemasRequest("110000", "F001").getRequest(), new Callback<GetCinemas>() {
            @Override
            public void success(GetCinemas getCinemas, Response response) {
                result.set(getCinemas);
            }

            @Override
            public void failure(RetrofitError error) {
                result.set(error);
            }
        });
        for (long end = System.currentTimeMillis() + 10000; result.get() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Beijing's cinemas showing F001, and the one selling only exchange tickets.
        assertEquals(3, ((GetCinemas) result.get()).getBody().getCinemas().size());
    }
}
