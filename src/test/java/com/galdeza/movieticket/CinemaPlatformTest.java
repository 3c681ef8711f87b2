package com.galdeza.movieticket;

import com.galdeza.movieticket.model.CancelOfOrder;
import com.galdeza.movieticket.model.ConfirmOrder;
import com.galdeza.movieticket.model.CreateCommTicketOrder;
import com.galdeza.movieticket.model.CreateSeatTicketOrder;
import com.galdeza.movieticket.model.GetAreaList;
import com.galdeza.movieticket.model.GetCinemas;
import com.galdeza.movieticket.model.GetCommTickets;
import com.galdeza.movieticket.model.GetHotFilms;
import com.galdeza.movieticket.model.GetSeat;
import com.galdeza.movieticket.model.GetShowTime;
import com.galdeza.movieticket.model.QueryOrders;
import com.galdeza.movieticket.model.ob.Area;
import com.galdeza.movieticket.model.ob.Cinema;
import com.galdeza.movieticket.model.ob.Constants;
import com.galdeza.movieticket.model.ob.Film;
import com.galdeza.movieticket.model.ob.QueryOrderInfo;
import com.galdeza.movieticket.model.ob.SeatRow;
import com.galdeza.movieticket.model.ob.Show;
import com.galdeza.movieticket.model.request.CancelOfOrderRequest;
import com.galdeza.movieticket.model.request.ConfirmOrderRequest;
import com.galdeza.movieticket.model.request.CreateCommTicketOrderRequest;
import com.galdeza.movieticket.model.request.CreateSeatTicketOrderRequest;
import com.galdeza.movieticket.model.request.GetAreaListRequest;
import com.galdeza.movieticket.model.request.GetCinemasRequest;
import com.galdeza.movieticket.model.request.GetCommTicketsRequest;
import com.galdeza.movieticket.model.request.GetHotFilmsRequest;
import com.galdeza.movieticket.model.request.GetSeatRequest;
import com.galdeza.movieticket.model.request.GetShowTimeRequest;
import com.galdeza.movieticket.model.request.QryOrdersRequest;
import com.galdeza.movieticket.model.request.Seat;
import com.galdeza.stubs.server.ReplacementServer;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The request classes against the cinema-platform replacement: each request goes as
 * TicketHttpRequest builds it (SERVER_URL + "?zip=false&param=" + the request's JSON, here
 * URL-encoded) over a plain HttpURLConnection, and the reply is parsed with Gson into the model class.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaPlatformTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    static <T> T send(JSONObject request, Class<T> type) throws Exception {
        URL url = new URL(Constants.SERVER_URL + "?zip=false&param=" + URLEncoder.encode(request.toString(), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return new Gson().fromJson(reader, type);
        }
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    @Test
    public void areasAreProvincesWithTheirCities() throws Exception {
        List<String> cities = new ArrayList<>();
        for (Area area : send(new GetAreaListRequest().getRequest(), GetAreaList.class).getBody().getAreas()) {
            if (area.getAreaLevel() == 2) {
                cities.add(area.getpAreaNo() + ">" + area.getAreaName());
            }
        }
        assertEquals(Arrays.asList("110000>北京市", "310000>上海市", "440000>广州市", "440000>深圳市"), cities);
    }

    @Test
    public void filmsAndCinemasOfAnAreaWithTheirShowsCounted() throws Exception {
        List<String> films = new ArrayList<>();
        for (Film f : send(new GetHotFilmsRequest("110100", 1, "").getRequest(), GetHotFilms.class).getBody().getFilms()) {
            films.add(f.getFilmNo() + " " + f.getNumOfCinemas() + " " + f.getNumOfShows());
        }
        assertEquals(Arrays.asList("F001 2 5", "F002 2 3"), films);
        // Coming films (none of their shows yet), asked as TicketHttpRequest.getComingFilms does.
        JSONObject coming = new JSONObject(new GetHotFilmsRequest("", 1, "").getRequest().toString().replace("getHotFilms", "getComingFilms"));
        assertEquals("F003", send(coming, GetHotFilms.class).getBody().getFilms().get(0).getFilmNo());

        List<String> found = new ArrayList<>();
        for (Cinema c : send(new GetCinemasRequest("110000", "F002").getRequest(), GetCinemas.class).getBody().getCinemas()) {
            found.add(c.getCinemaNo() + " " + c.getSellFlag() + " " + c.getRemainCount() + " " + c.getLowestPrice() + " " + c.getScore() + " " + c.getLatlng());
        }
        // C001 and C002 show the film, C003 sells only exchange tickets (lowest of its tickets).
        assertEquals(Arrays.asList("C001 1 2 68.0 8.6 39.9219,116.4436", "C002 3 1 49.0 9.1 39.9593,116.2983",
                "C003 2 0 30.0 7.8 39.9288,116.4166"), found);
        // A city's code finds its cinemas too; Shanghai has none showing F002 but one showing F001.
        assertEquals(0, send(new GetCinemasRequest("310100", "F002").getRequest(), GetCinemas.class).getBody().getCinemas().size());
        assertEquals("C004", send(new GetCinemasRequest("310100", "F001").getRequest(), GetCinemas.class).getBody().getCinemas().get(0).getCinemaNo());
    }

    @Test
    public void showtimesOfACinemaByDateAndFilm() throws Exception {
        List<String> all = new ArrayList<>();
        for (Show s : send(new GetShowTimeRequest("C001", "").getRequest(), GetShowTime.class).getBody().getShows()) {
            all.add(s.getDate() + " " + s.getTime() + " " + s.getFilmName() + " " + s.getHallName() + " " + s.getPrice());
        }
        assertEquals(Arrays.asList(day(0) + " 14:30 远山之约 1号厅 45.0", day(0) + " 19:30 远山之约 1号厅 55.0",
                day(0) + " 20:10 深海回声 2号巨幕厅 68.0", day(1) + " 10:00 远山之约 1号厅 35.0",
                day(1) + " 21:00 深海回声 2号巨幕厅 68.0"), all);
        List<Show> film = send(new GetShowTimeRequest("C002", "F001").getRequest(), GetShowTime.class).getBody().getShows();
        assertEquals(Arrays.asList(day(0), day(2)), Arrays.asList(film.get(0).getDate(), film.get(1).getDate()));
    }

    @Test
    public void seatOrderHoldsItsSeatsStaysUnpaidAndCanBeCancelled() throws Exception {
        String mobile = "13900000001";
        List<SeatRow> rows = send(new GetSeatRequest("C001", "1", "C001-02").getRequest(), GetSeat.class).getBody().getSections().get(0).getRows();
        assertEquals(5, rows.size());
        assertEquals(9, rows.get(0).getColumns().size());
        assertEquals(0, rows.get(0).getColumns().get(4).getType());
        assertEquals("5", rows.get(0).getColumns().get(5).getColNo());
        assertEquals(2, rows.get(3).getColumns().get(0).getStatus());
        assertEquals(0, rows.get(2).getColumns().get(2).getStatus());

        CreateSeatTicketOrder order = send(seatOrder(mobile, 55.0, "3", "3", "3", "4").getRequest(), CreateSeatTicketOrder.class);
        assertEquals(0, order.getHead().getErrCode());
        String orderNo = order.getBody().getOrderNo();
        rows = send(new GetSeatRequest("C001", "1", "C001-02").getRequest(), GetSeat.class).getBody().getSections().get(0).getRows();
        assertEquals(1, rows.get(2).getColumns().get(2).getStatus());
        assertEquals(1, rows.get(2).getColumns().get(3).getStatus());
        // A held seat, a seat that is not for sale, five seats and a wrong price are refused.
        assertEquals(-2, send(seatOrder(mobile, 55.0, "3", "4").getRequest(), CreateSeatTicketOrder.class).getHead().getErrCode());
        assertEquals(-2, send(seatOrder(mobile, 55.0, "4", "1").getRequest(), CreateSeatTicketOrder.class).getHead().getErrCode());
        assertEquals(-1, send(seatOrder(mobile, 55.0, "1", "1", "1", "2", "1", "3", "1", "4", "1", "5").getRequest(), CreateSeatTicketOrder.class).getHead().getErrCode());
        assertEquals(-1, send(seatOrder(mobile, 1.0, "1", "1").getRequest(), CreateSeatTicketOrder.class).getHead().getErrCode());

        QueryOrderInfo mine = send(new QryOrdersRequest(mobile, 10, 1).getRequest(), QueryOrders.class).getBody().getOrders().get(0);
        assertEquals(Arrays.asList(orderNo, "110.0", "1"), Arrays.asList(mine.getOrderNo(), "" + mine.getOrderPrice(), "" + mine.getStatus()));
        assertEquals("远山之约 " + day(0) + " 19:30 1号厅 3排3号 3排4号", mine.getDetail().get(0).getGoodsName());
        assertEquals(-7011, send(new QryOrdersRequest("13900000002", 10, 1).getRequest(), QueryOrders.class).getHead().getErrCode());

        ConfirmOrderRequest confirm = new ConfirmOrderRequest(mobile, mobile, orderNo, 110, 110, 1, "WEBTHIRDPAY", "");
        assertEquals(-8002, send(confirm.getRequest(), ConfirmOrder.class).getHead().getErrCode());

        assertEquals(0, send(new CancelOfOrderRequest(orderNo, mobile).getRequest(), CancelOfOrder.class).getHead().getErrCode());
        rows = send(new GetSeatRequest("C001", "1", "C001-02").getRequest(), GetSeat.class).getBody().getSections().get(0).getRows();
        assertEquals(0, rows.get(2).getColumns().get(2).getStatus());
    }

    @Test
    public void aConfirmationFromAGermanPhoneStatesThePriceWithAPoint() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            ConfirmOrderRequest confirm = new ConfirmOrderRequest("13900000001", "13900000001", "O1", 110, 110, 1, "WEBTHIRDPAY", "");
            assertEquals("110.00", confirm.getRequest().getJSONObject("body").getString("orderPrice"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    private static CreateSeatTicketOrderRequest seatOrder(String mobile, double price, String... rowCol) {
        List<Seat> seats = new ArrayList<>();
        for (int i = 0; i < rowCol.length; i += 2) {
            Seat seat = new Seat();
            seat.setSectionNo("01");
            seat.setRowNo(rowCol[i]);
            seat.setColNo(rowCol[i + 1]);
            seats.add(seat);
        }
        return new CreateSeatTicketOrderRequest(mobile, mobile, 1, 1, "", "C001", "F001", "C001-02", "1", price, seats, "110100");
    }

    @Test
    public void exchangeTicketOrdersOfOneToTen() throws Exception {
        assertEquals(2, send(new GetCommTicketsRequest("C003").getRequest(), GetCommTickets.class).getBody().getTickets().size());
        CreateCommTicketOrder order = send(new CreateCommTicketOrderRequest("13900000003", "13900000003", 1, 2, "", "C003", "T302", 2, 40, 3).getRequest(), CreateCommTicketOrder.class);
        assertEquals(120.0, order.getBody().getOrderPrice(), 0.001);
        assertEquals(-1, send(new CreateCommTicketOrderRequest("13900000003", "13900000003", 1, 2, "", "C003", "T302", 2, 40, 11).getRequest(), CreateCommTicketOrder.class).getHead().getErrCode());
    }

    @Test
    public void aWrongValidCodeIsRefused() throws Exception {
        JSONObject request = new GetAreaListRequest().getRequest();
        request.getJSONObject("head").put("validCode", "0123456789abcdef0123456789abcdef");
        GetAreaList reply = send(request, GetAreaList.class);
        assertEquals(-9001, reply.getHead().getErrCode());
        assertNull(reply.getBody());
        assertTrue(send(new GetAreaListRequest().getRequest(), GetAreaList.class).getHead().getErrCode() == 0);
    }
}
