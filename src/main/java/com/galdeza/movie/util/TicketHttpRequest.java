/*
 * Builds ticket-service request URLs and sends them asynchronously. Each public method takes JSON,
 * either from a request model or from the caller, appends its text to BASE_URL as the param query
 * value, and hands the URL to a GsonRequest. That request parses the reply into the given model
 * class and reports to the RequestItemListener. Methods that build their own request objects take
 * plain arguments, while the JSONObject overloads leave the whole payload to the caller.
 * getScreenSize gives the film-list requests an image-size code. No state is kept between calls,
 * every method returns as soon as start is called, and results come only through the listener.
 */
package com.galdeza.movie.util;

import android.content.Context;
import android.util.Log;

import com.galdeza.movieticket.model.CancelOfOrder;
import com.galdeza.movieticket.model.CheckOrderStatus;
import com.galdeza.movieticket.model.ConfirmOrder;
import com.galdeza.movieticket.model.CreateCommTicketOrder;
import com.galdeza.movieticket.model.CreatePayOrder;
import com.galdeza.movieticket.model.CreateSeatTicketOrder;
import com.galdeza.movieticket.model.GetAreaList;
import com.galdeza.movieticket.model.GetCinemaInfo;
import com.galdeza.movieticket.model.GetCinemas;
import com.galdeza.movieticket.model.GetCommTickets;
import com.galdeza.movieticket.model.GetHotFilms;
import com.galdeza.movieticket.model.GetSeat;
import com.galdeza.movieticket.model.GetShowTime;
import com.galdeza.movieticket.model.GetVoucherDetails;
import com.galdeza.movieticket.model.QueryOrderDetail;
import com.galdeza.movieticket.model.QueryOrders;
import com.galdeza.movieticket.model.SyncVouchers;
import com.galdeza.movieticket.model.ob.Constants;
import com.galdeza.movieticket.model.request.CancelOfOrderRequest;
import com.galdeza.movieticket.model.request.CreateSeatTicketOrderRequest;
import com.galdeza.movieticket.model.request.GetAreaListRequest;
import com.galdeza.movieticket.model.request.GetCinemaInfoRequest;
import com.galdeza.movieticket.model.request.GetCinemasRequest;
import com.galdeza.movieticket.model.request.GetHotFilmsRequest;
import com.galdeza.movieticket.model.request.GetSeatRequest;
import com.galdeza.movieticket.model.request.GetShowTimeRequest;
import com.galdeza.movieticket.model.request.QryOrdersRequest;

import org.json.JSONObject;

public class TicketHttpRequest {
	/**
	 * The JSON text is appended as is, with no URL encoding applied in this class, so the payload
	 * sits directly after "param=" and zip=false goes with every request.
	 */
	public static final String BASE_URL = Constants.SERVER_URL
			+ "?zip=false&param=";

	/**
	 * These are size codes sent in the film-list requests; only getScreenSize chooses among them.
	 */
	private static final int image_320X480 = 1;
	private static final int image_480X800 = 2;
	private static final int image_640X960 = 3;
	private static final int image_1280X768 = 4;
	
	/**
	 * Maps the display width in pixels to a size code. The exact widths 320, 480, 640 and 1280 get
	 * their own cases, and other widths split at 480. For example, width 720 falls to default and,
	 * being above 480, yields image_640X960, while width 360 yields image_320X480.
	 */
	private static int getScreenSize(Context context){
		int width = context.getResources().getDisplayMetrics().widthPixels;
		int hight = context.getResources().getDisplayMetrics().heightPixels;
		// Starts at the 640X960 code, so a branch that assigns nothing keeps it.
		int pix = image_640X960;
		switch (width) {
		case 320:
			pix = image_320X480;
			break;
		case 480:
			pix = image_480X800;
			break;
		case 640:
			pix = image_640X960;
			break;
		// Width 1280 yields the 1280X768 code only in landscape, when width is greater than
		// height. A 1280x1920 portrait screen keeps image_640X960.
		case 1280:
			if (width > hight) {
				pix = image_1280X768;
			}
			break;
		// Width exactly 480 is handled above, so here only widths other than the four listed ones
		// arrive.
		default:
			if (width > 480) {
				pix = image_640X960;
			} else {
				pix = image_320X480;
			}
			break;
		}
		return pix;
	}

	/**
	 * The area list takes no arguments; the request model supplies its own JSON.
	 */
	public static void getAreaList(Context context, RequestItemListener<GetAreaList> listener) {
		GetAreaListRequest gal_request = new GetAreaListRequest();
		JSONObject json_o = gal_request.getRequest();
		String requestStr = BASE_URL + json_o.toString();
		GsonRequest<GetAreaList> request = new GsonRequest<GetAreaList>(
				requestStr, GetAreaList.class, false, listener);
		request.start(context);
	}

	/**
	 * Sends areaNo, mcNo and the screen-size code, and logs the built URL at error level before
	 * sending.
	 */
	public static void getHotFilms(Context context, String areaNo, String mcNo, RequestItemListener<GetHotFilms> listener) {
		GetHotFilmsRequest ghf_request = new GetHotFilmsRequest(areaNo,
				getScreenSize(context), mcNo);
		JSONObject json_o = ghf_request.getRequest();
		String requestStr = BASE_URL + json_o.toString();
		Log.e("ticket requestStr", requestStr);
		GsonRequest<GetHotFilms> request = new GsonRequest<GetHotFilms>(
				requestStr, GetHotFilms.class, false, listener);
		request.start(context);
	}

	/**
	 * Reuses the hot-films request model with empty areaNo and mcNo, then renames the call in the
	 * JSON text.
	 */
	public static void getComingFilms(Context context, RequestItemListener<GetHotFilms> listener) {
		GetHotFilmsRequest ghf_request = new GetHotFilmsRequest("",
				getScreenSize(context), "");
		JSONObject json_o = ghf_request.getRequest();
		// The replace swaps every occurrence of "getHotFilms" in the serialized JSON for
		// "getComingFilms". The server receives the renamed call while the reply is still parsed
		// as GetHotFilms, and a field value holding that text would be rewritten as well.
		String requestStr = BASE_URL
				+ json_o.toString().replace("getHotFilms", "getComingFilms");
		GsonRequest<GetHotFilms> request = new GsonRequest<GetHotFilms>(
				requestStr, GetHotFilms.class, false, listener);
		request.start(context);
	}

	/**
	 * Filters cinemas by areaNo and filmID. The JSONObject overload further down reaches the same
	 * GetCinemas result with a caller-built payload.
	 */
	public static void getCinemas(Context context, String areaNo, String filmID, RequestItemListener<GetCinemas> listener){
		GetCinemasRequest getCinemas_request = new GetCinemasRequest(areaNo, filmID);
		JSONObject json_o = getCinemas_request.getRequest();
		String requestStr = BASE_URL + json_o.toString();
		Log.e("ticket requestStr", requestStr);
		GsonRequest<GetCinemas> request = new GsonRequest<GetCinemas>(requestStr, GetCinemas.class, false, listener);
		request.start(context);
	}

	/**
	 * Wraps mcNo in a GetCinemaInfoRequest and parses the reply into GetCinemaInfo.
	 */
	public static void getCinemaInfo(Context context, String mcNo, RequestItemListener<GetCinemaInfo> listener) {
		GetCinemaInfoRequest getCinemaInfo_requst = new GetCinemaInfoRequest(
				mcNo);
		JSONObject json_o = getCinemaInfo_requst.getRequest();
		String requestStr = BASE_URL + json_o.toString();
		GsonRequest<GetCinemaInfo> request = new GsonRequest<GetCinemaInfo>(
				requestStr, GetCinemaInfo.class, false, listener);
		request.start(context);
	}

	/**
	 * Sends apNo and dNo through the show-time request model and parses the reply into
	 * GetShowTime.
	 */
	public static void getShowTime(Context context, String apNo, String dNo, RequestItemListener<GetShowTime> listener) {
		GetShowTimeRequest getShowTime_request = new GetShowTimeRequest(apNo,
				dNo);
		JSONObject json_o = getShowTime_request.getRequest();
		String requestStr = BASE_URL + json_o.toString();
		GsonRequest<GetShowTime> request = new GsonRequest<GetShowTime>(
				requestStr, GetShowTime.class, false, listener);
		request.start(context);
	}

	/************* 在售电影选坐 *************/
	public static void getSeatRequest(Context context, String apNo, 
			String hNo, String sNo, RequestItemListener<GetSeat> listener, String tag){
		// Sends apNo, hNo and sNo. The tag is set on the request before start and is passed
		// through without a null check.
		GetSeatRequest seatRequest = new GetSeatRequest(apNo, hNo, sNo);
		JSONObject json_o = seatRequest.getRequest();
		String requestStr = BASE_URL + json_o.toString();
		GsonRequest<GetSeat> request = new GsonRequest<GetSeat>(
				requestStr, GetSeat.class, false, listener);
		request.setTag(tag);
		request.start(context);		
	}
	
	/************* 创建订单 *************/
	public static void createSeatTicketOrder(Context context, CreateSeatTicketOrderRequest order_request,
			RequestItemListener<CreateSeatTicketOrder> listener, String tag){
		// The caller builds the whole order request object; only its JSON is taken here, and the
		// URL is logged.
		JSONObject json_o = order_request.getRequest();
		String requestStr = BASE_URL + json_o.toString();
		Log.e("ticket requestStr", requestStr);
		// This call uses the GsonRequest constructor with a leading true argument, which the other
		// methods here do not use.
		GsonRequest<CreateSeatTicketOrder> request = new GsonRequest<CreateSeatTicketOrder>(
				true, requestStr, CreateSeatTicketOrder.class, false, listener);
		// A null tag is skipped, while any non-null tag, even an empty one, is set.
		if(tag != null && tag.length() >= 0)
			request.setTag(tag);
		request.start(context);
	}
	/************* 取消订单 *************/
	public static void cancelOfOrder(Context context, String oid, String uid, RequestItemListener<CancelOfOrder> listener){
		// Passes oid and uid to the cancel request model. No tag is set, so this request carries
		// none.
		CancelOfOrderRequest cancelOfOrder_request = new CancelOfOrderRequest(oid, uid);
		
		JSONObject json = cancelOfOrder_request.getRequest();
		String requestStr = BASE_URL + json.toString();
		GsonRequest<CancelOfOrder> request = new GsonRequest<CancelOfOrder>(
				requestStr, CancelOfOrder.class, false, listener);
		request.start(context);
	}
	
	/************* 查询订单列表 *************/
	public static void qryOrders(Context context, String cellphone, int numPerpage, int currentPage, RequestItemListener<QueryOrders> listener){
		// Asks for one page of orders for cellphone, with numPerpage items on page currentPage.
		// The paging values go through unchanged.
		QryOrdersRequest qryOrders_request = new QryOrdersRequest(cellphone, numPerpage, currentPage);
		
		JSONObject json = qryOrders_request.getRequest();
		String requestStr = BASE_URL + json.toString();
		GsonRequest<QueryOrders> request = new GsonRequest<QueryOrders>(
				requestStr, QueryOrders.class, false, listener);
		request.start(context);
	}

	/**
	 * From here on, each overload takes a ready JSONObject. The caller owns the full payload,
	 * nothing is added beyond BASE_URL, and each logs the URL before sending.
	 */
	public static void getCinemas(Context context, JSONObject requestJson, RequestItemListener<GetCinemas> listener) {
		String requestStr = BASE_URL + requestJson.toString();
		Log.e("ticket requestStr", requestStr);
		GsonRequest<GetCinemas> request = new GsonRequest<GetCinemas>(requestStr, GetCinemas.class, false, listener);
		request.start(context);
	}

	/**
	 * Caller-built counterpart of getCinemaInfo; despite the plural name, the reply is parsed as
	 * GetCinemaInfo.
	 */
	public static void getCinemasInfo(Context context, JSONObject requestJson, RequestItemListener<GetCinemaInfo> listener) {
		String requestStr = BASE_URL + requestJson.toString();
		Log.e("ticket requestStr", requestStr);
		GsonRequest<GetCinemaInfo> request = new GsonRequest<GetCinemaInfo>(requestStr, GetCinemaInfo.class, false, listener);
		request.start(context);
	}

	/**
	 * Overload of getShowTime that skips the request model and sends the caller's JSON.
	 */
	public static void getShowTime(Context context, JSONObject requestJson, RequestItemListener<GetShowTime> listener) {
		String requestStr = BASE_URL + requestJson.toString();
		Log.e("ticket requestStr", requestStr);
		GsonRequest<GetShowTime> request = new GsonRequest<GetShowTime>(requestStr, GetShowTime.class, false, listener);
		request.start(context);
	}

	/**
	 * Parses the reply into GetCommTickets.
	 */
	public static void getCommTickets(Context context, JSONObject requestJson, RequestItemListener<GetCommTickets> listener) {
		String requestStr = BASE_URL + requestJson.toString();
		Log.e("ticket requestStr", requestStr);
		GsonRequest<GetCommTickets> request = new GsonRequest<GetCommTickets>(requestStr, GetCommTickets.class, false, listener);
		request.start(context);
	}

	/**
	 * Despite the get prefix, sends the caller's order payload and parses the reply as
	 * CreateCommTicketOrder.
	 */
	public static void getCreateCommTicketOrder(Context context, JSONObject requestJson, RequestItemListener<CreateCommTicketOrder> listener) {
		String requestStr = BASE_URL + requestJson.toString();
		Log.e("ticket requestStr", requestStr);
		GsonRequest<CreateCommTicketOrder> request = new GsonRequest<CreateCommTicketOrder>(requestStr, CreateCommTicketOrder.class, false, listener);
		request.start(context);
	}

	/**
	 * Caller-built counterpart of qryOrders, parsed into the same QueryOrders type, so paging must
	 * already be in requestJson.
	 */
	public static void getQryOrders(Context context, JSONObject requestJson, RequestItemListener<QueryOrders> listener) {
		String requestStr = BASE_URL + requestJson.toString();
		Log.e("ticket requestStr", requestStr);
		GsonRequest<QueryOrders> request = new GsonRequest<QueryOrders>(
				requestStr, QueryOrders.class, false, listener);
		request.start(context);
	}

	/**
	 * Parses the reply into QueryOrderDetail.
	 */
	public static void getQryOrderDetail(Context context, JSONObject requestJson, RequestItemListener<QueryOrderDetail> listener) {
		String requestStr = BASE_URL + requestJson.toString();
		Log.e("ticket requestStr", requestStr);
		GsonRequest<QueryOrderDetail> request = new GsonRequest<QueryOrderDetail>(
				requestStr, QueryOrderDetail.class, false, listener);
		request.start(context);
	}

	/**
	 * Parses the reply into SyncVouchers.
	 */
	public static void getSyncVouchers(Context context, JSONObject requestJson, RequestItemListener<SyncVouchers> listener) {
		String requestStr = BASE_URL + requestJson.toString();
		Log.e("ticket requestStr", requestStr);
		GsonRequest<SyncVouchers> request = new GsonRequest<SyncVouchers>(
				requestStr, SyncVouchers.class, false, listener);
		request.start(context);
	}

	/**
	 * Parses the reply into ConfirmOrder.
	 */
	public static void getConfirmOrder(Context context, JSONObject requestJson, RequestItemListener<ConfirmOrder> listener) {
		String requestStr = BASE_URL + requestJson.toString();
		Log.e("ticket requestStr", requestStr);
		GsonRequest<ConfirmOrder> request = new GsonRequest<ConfirmOrder>(
				requestStr, ConfirmOrder.class, false, listener);
		request.start(context);
	}

	/**
	 * Parses the reply into CreatePayOrder.
	 */
	public static void getCreatePayOrder(Context context, JSONObject requestJson, RequestItemListener<CreatePayOrder> listener) {
		String requestStr = BASE_URL + requestJson.toString();
		Log.e("ticket requestStr", requestStr);
		GsonRequest<CreatePayOrder> request = new GsonRequest<CreatePayOrder>(
				requestStr, CreatePayOrder.class, false, listener);
		request.start(context);
	}

	/**
	 * Parses the reply into CheckOrderStatus.
	 */
	public static void getCheckOrderStatus(Context context, JSONObject requestJson, RequestItemListener<CheckOrderStatus> listener) {
		String requestStr = BASE_URL + requestJson.toString();
		Log.e("ticket requestStr", requestStr);
		GsonRequest<CheckOrderStatus> request = new GsonRequest<CheckOrderStatus>(
				requestStr, CheckOrderStatus.class, false, listener);
		request.start(context);
	}

	/**
	 * Parses the reply into GetVoucherDetails.
	 */
	public static void getVoucherDetails(Context context, JSONObject requestJson, RequestItemListener<GetVoucherDetails> listener) {
		String requestStr = BASE_URL + requestJson.toString();
		Log.e("ticket requestStr", requestStr);
		GsonRequest<GetVoucherDetails> request = new GsonRequest<GetVoucherDetails>(
				requestStr, GetVoucherDetails.class, false, listener);
		request.start(context);
	}
}
