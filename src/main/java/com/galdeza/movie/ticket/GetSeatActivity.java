/*
 * Lets the user pick a showing from one day's list and choose seats, then creates a seat ticket
 * order. init_data rebuilds the day's showings from the "shows" JSON in shared preferences,
 * grouped by date. load_data then draws one time button per showing and requests the seat map for
 * the selected one. The seat response builds a SelectSeatView, whose select_change callback
 * updates the selected-seat text, the total price and select_list. The next button turns
 * select_list into seat rows and columns and sends the create-order request; on success it stores
 * the order and opens CreateSeatTicketOrderActivity.
 */
package com.galdeza.movie.ticket;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeza.movie.BaseActionBarActivity;
import com.galdeza.movie.LoginActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.ticket.util.CreateSeatTicketOrderHelp;
import com.galdeza.movie.ticket.util.Location;
import com.galdeza.movie.ticket.view.SelectSeatView;
import com.galdeza.movie.util.GroupUtil;
import com.galdeza.movie.util.RequestItemListener;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.util.TicketHttpRequest;
import com.galdeza.movie.util.UserService;
import com.galdeza.movie.util.VolleyTool;
import com.galdeza.movieticket.model.CreateSeatTicketOrder;
import com.galdeza.movieticket.model.GetSeat;
import com.galdeza.movieticket.model.ob.SeatColumn;
import com.galdeza.movieticket.model.ob.SeatRow;
import com.galdeza.movieticket.model.ob.Section;
import com.galdeza.movieticket.model.ob.Show;
import com.galdeza.movieticket.model.ob.ShowList;
import com.galdeza.movieticket.model.request.CreateSeatTicketOrderRequest;
import com.galdeza.movieticket.model.request.Seat;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 选座页面
 */
public class GetSeatActivity extends BaseActionBarActivity implements View.OnClickListener
{
    /**
     * First section of the latest seat response; select_change and getCreateSeatTicketOrderRequest
     * index its rows and columns by seat id.
     */
    private Section section;
    private LinearLayout.LayoutParams lp;
    /**
     * Width in pixels of each showing button, set from 84dp in init_views; NewLine also uses it to
     * compute the scroll offset.
     */
    private int item_width = 0;
    private int width;
    /**
     * Index of the selected showing in list_show, which is also the view id given to its button in
     * init_shows.
     */
    private int select_id;
    private String cinema_no;
    private List<Show> list_show;
    /**
     * Tag for seat map requests, cancelled before each new seat load and in onDestroy.
     */
    private static final String request_tag = "TicketHttp";
    /**
     * Tag for the create-order request, cancelled when the progress dialog is cancelled and in
     * onDestroy.
     */
    private static final String create_seat_ticket_order_tag = "createSeatTicketOrder";

    private HorizontalScrollView seatScheduleGallery;
    private LinearLayout time_layout;
    private LinearLayout select_seat_layout;
    private SelectSeatView select_seat_view;
    private TextView filmName, filmType, hallName, filmTime, haveSelected, allMoney, filmMoney;
    /**
     * Seat ids picked in SelectSeatView; select_change replaces the list, and choosing another
     * showing clears it.
     */
    private List<Integer> select_list = new ArrayList<Integer>();
    private Show select_show;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setCustomTitle(R.string.activity_select_seat);

        addChildView(getLayoutInflater().inflate(R.layout.mopon_select_seat, null));

        empty_button_refresh.setOnClickListener(this);

        init_views();

        init_data();
    }

    private void init_data()
    {
        // Without a "select_id" extra nothing loads and order_help stays null.
        if (getIntent().hasExtra("select_id"))
        {
            order_help = new CreateSeatTicketOrderHelp(this);

            int select_id = getIntent().getIntExtra("select_id", 0);
            int select_group = getIntent().getIntExtra("select_group", 0);

            String cinema_no = getIntent().getStringExtra("cinema_no");

            SharedPreferencesHelper helper = new SharedPreferencesHelper(this);
            // The showings come from the "shows" JSON in shared preferences rather than from the
            // intent; an empty value shows an error and closes the screen.
            String shows_json = helper.getValue("shows", "");
            if (shows_json.length() > 0)
            {
                List<FShow> new_list = new ArrayList<FShow>();
                // Groups the showings by date through group_by, then wraps each group in an FShow.
                Map<String, List<Show>> map = GroupUtil.group(new Gson().fromJson(shows_json, ShowList.class).getShows(), group_by);
                for (String key : map.keySet())
                {
                    FShow f = new FShow();
                    f.list = map.get(key);
                    new_list.add(f);
                }
                // select_group indexes this reversed list of date groups; an index past its end
                // throws.
                Collections.reverse(new_list);
                load_data(new_list.get(select_group).list, cinema_no, select_id);
            }
            else
            {
                SystemUtil.show_msg(this, "数据异常");
                finish();
            }
        }
    }

    private GroupUtil.GroupBy<String> group_by = new GroupUtil.GroupBy<String>()
    {
        @Override
        public String groupby(Object obj)
        {
            Show item = (Show) obj;
            return item.getDate();
        }
    };

    /**
     * Returns true when the user is blocked: not logged in (opens LoginActivity), no mobile bound
     * (opens BoundPhoneNumberActivity), or no network (shows a message). It returns false only
     * when all three checks pass.
     */
    private boolean first_check()
    {
        UserService userService = new UserService(this);
        if (!userService.isOnLine())
        {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("fromCommTicket", "");
            startActivity(intent);
        }
        else if (UserService.appUser.getMobile() == null || UserService.appUser.getMobile().length() <= 0)
        {
            Intent intent2 = new Intent(this, BoundPhoneNumberActivity.class);
            startActivity(intent2);
        }
        else
        {
            SystemUtil.refreshNetworkConnection(this);
            if (!SystemUtil.getConnectionState(this))
            {
                SystemUtil.show_msg(this, getResources().getString(R.string.net_connect_show));
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.empty_button_refresh)
        {
            if (isConnect())
            {
                hideCity(false);

                init_views();

                init_data();
            }
        }
        else
        {
            // Any other click comes from a showing button, whose id is its index in list_show;
            // clicking the current showing does nothing.
            if (v.getId() != select_id)
            {
                // Clears the old button's highlight by looking it up through its index id before
                // recording the new one.
                time_layout.findViewById(select_id).setSelected(false);
                ((Button) time_layout.findViewById(select_id)).setTextColor(getResources().getColor(R.color.vpi__background_holo_light));
                v.setSelected(true);
                ((Button) v).setTextColor(getResources().getColor(R.color.vpi__background_holo_red));
                select_id = v.getId();

                // Seats belong to one showing, so the selection is dropped before the new seat map
                // loads.
                select_list.clear();
                load_seat_data();
            }
        }
    }

    private RequestItemListener<GetSeat> getSeatRequest_listener = new RequestItemListener<GetSeat>()
    {
        @Override
        public void deliverResponse(GetSeat obj)
        {
            findViewById(R.id.loading).setVisibility(View.GONE);
            // Only the first section of the response is used; an empty or missing list leaves the
            // seat area blank with the loader hidden.
            if (obj != null && obj.getBody().getSections() != null && obj.getBody().getSections().size() > 0)
            {
                section = obj.getBody().getSections().get(0);
                select_seat_view = new SelectSeatView(GetSeatActivity.this)
                {
                    @Override
                    public boolean first_check()
                    {
                        return GetSeatActivity.this.first_check();
                    }

                    @Override
                    public void select_change(List<Integer> select_list)
                    {
                        StringBuffer sb = new StringBuffer();
                        for (int id : select_list)
                        {
                            // Each seat id encodes row and column as id / c_size and id % c_size;
                            // the text joins "row排col号" entries with "/".
                            sb.append(section.getRows().get(id / SelectSeatView.c_size).getRowNo()).append("排").append(section.getRows().get(id / SelectSeatView.c_size).getColumns().get(id % SelectSeatView.c_size).getColNo()).append("号").append("/");
                        }
                        // Drops the trailing "/" added after the last seat, or shows nothing when
                        // no seat is selected.
                        haveSelected.setText(sb.length() > 0 ? sb.substring(0, sb.length() - 1).toString() : "");
                        // The total is the unit price times the seat count, e.g. two seats at 35
                        // give 70.
                        allMoney.setText((select_show.getPrice() * select_list.size()) + "元");
                        GetSeatActivity.this.select_list = select_list;
                    }
                };
                select_seat_view.init(section);
                ((LinearLayout) findViewById(R.id.seatViewLayout)).addView(select_seat_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            }

        }
    };

    private View.OnClickListener nextBtn = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // A seat must be selected and order_help.checkOrder must agree. When checkOrder
            // refuses, a dialog appears whose button closes this screen through dialog_click.
            if (select_list != null && select_list.size() > 0)
            {
                if (order_help.checkOrder())
                {
                    // Cancelling the progress dialog cancels the pending create-order request
                    // through cancel_listener.
                    progressDialog = SystemUtil.showProgressDialog(GetSeatActivity.this, "温馨提示", "加载中，请稍候...", false, cancel_listener);
                    TicketHttpRequest.createSeatTicketOrder(GetSeatActivity.this, getCreateSeatTicketOrderRequest(), createSeatTicketOrder_listener, create_seat_ticket_order_tag);
                }
                else
                {
                    SystemUtil.getDialog(v.getContext(), "温馨提示", "亲，您的操作过于频繁，休息一段时间后再试吧^_^", "确定", null, dialog_click).show();
                }
            }
            else
            {
                SystemUtil.show_msg(GetSeatActivity.this, "请选择座位");
            }
        }
    };

    private DialogInterface.OnClickListener dialog_click = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            finish();
        }
    };

    private DialogInterface.OnCancelListener cancel_listener = new DialogInterface.OnCancelListener()
    {
        @Override
        public void onCancel(DialogInterface dialog)
        {
            VolleyTool.getInstance(GetSeatActivity.this).getRequestQueue().cancelAll(create_seat_ticket_order_tag);
        }
    };

    private RequestItemListener<CreateSeatTicketOrder> createSeatTicketOrder_listener = new RequestItemListener<CreateSeatTicketOrder>()
    {
        @Override
        public void deliverResponse(CreateSeatTicketOrder obj)
        {
            if (obj != null && obj.getHead().getErrCode() == 0)
            {
                Intent intent = new Intent(GetSeatActivity.this, CreateSeatTicketOrderActivity.class);
                intent.putExtra("film_name", select_show.getFilmName());
                intent.putExtra("show_type", select_show.getShowType());
                intent.putExtra("hall_name", select_show.getHallName());
                intent.putExtra("date_time", select_show.getDate() + " " + select_show.getTime());
                intent.putExtra("select_seat", haveSelected.getText().toString());

                SharedPreferencesHelper helper = new SharedPreferencesHelper(GetSeatActivity.this);
                // The whole response is saved as JSON under "CreateSeatTicketOrder"; only the
                // display fields travel as extras.
                helper.setValue("CreateSeatTicketOrder", new Gson().toJson(obj));

                startActivity(intent);
                finish();
            }
            else
            {
                // Shows the server's message when the head reports an error, or a fixed text when
                // no response was parsed.
                SystemUtil.show_msg(GetSeatActivity.this, obj == null ? "生成订单失败." : obj.getHead().getErrMsg());
            }
            // The progress dialog is dismissed on both success and failure.
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    };

    private CreateSeatTicketOrderRequest getCreateSeatTicketOrderRequest()
    {
        List<Seat> list = new ArrayList<Seat>();
        for (int id : select_list)
        {
            // Splits each seat id into row = id / 1000 and column = id % 1000, e.g. 2005 gives row
            // 2, column 5; these index section's rows and columns.
            int row = id / 1000;
            int column = id % 1000;
            Seat seat = new Seat();
            seat.setColNo(section.getRows().get(row).getColumns().get(column).getColNo());
            seat.setRowNo(section.getRows().get(row).getRowNo());
            seat.setSectionNo(section.getSectionNo());
            list.add(seat);
        }
        // Uses the cinema number stored by load_data, the selected showing's film, show, hall and
        // price, the seat list, and the current area number from Location.
        CreateSeatTicketOrderRequest request = new CreateSeatTicketOrderRequest(UserService.appUser.getMobile(), UserService.appUser.getMobile(), 1, 1, "", cinema_no, select_show.getFilmNo() + "", select_show.getShowNo(), select_show.getHallNo(), select_show.getPrice(), list, new Location(this).getCurrentArea().getAreaNo());
        return request;
    }

    /**
     * Time button that, when it is the selected showing, scrolls the strip after measuring so that
     * its right edge stays on screen.
     */
    private class NewLine extends Button
    {
        public NewLine(Context context)
        {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (getId() == select_id)
            {
                // E.g. left 900, item_width 252 and screen width 1080 give a scroll of 72; a
                // negative result clamps to 0.
                int i = getLeft() + item_width - width;
                seatScheduleGallery.scrollTo(i > 0 ? i : 0, 0);
            }
        }
    }

    private ProgressDialog progressDialog;

    /**
     * Holds one date group's showings while init_data builds and reverses the group list.
     */
    private class FShow
    {
        private List<Show> list;
    }

    private void init_views()
    {
        item_width = SystemUtil.dip2px(this, 84);
        width = getResources().getDisplayMetrics().widthPixels;
        seatScheduleGallery = (HorizontalScrollView) findViewById(R.id.seatScheduleGallery);
        haveSelected = (TextView) findViewById(R.id.haveSelected);
        allMoney = (TextView) findViewById(R.id.allMoney);
        time_layout = (LinearLayout) findViewById(R.id.hsview);
        select_seat_layout = (LinearLayout) findViewById(R.id.seatViewLayout);
        filmName = (TextView) findViewById(R.id.filmName);
        filmTime = (TextView) findViewById(R.id.filmTime);
        filmType = (TextView) findViewById(R.id.filmType);
        hallName = (TextView) findViewById(R.id.hallName);
        filmMoney = (TextView) findViewById(R.id.filmMoney);
        findViewById(R.id.nextBtn).setOnClickListener(nextBtn);
    }

    /**
     * Stores the chosen showing index and cinema, then draws the buttons before loading seats,
     * since load_seat_data reads list_show at select_id.
     */
    private void load_data(List<Show> list, String cinema_no, int select_id)
    {
        this.select_id = select_id;
        this.cinema_no = cinema_no;
        list_show = list;
        lp = new LinearLayout.LayoutParams(item_width, LinearLayout.LayoutParams.MATCH_PARENT);
        init_shows();
        load_seat_data();
    }

    private void init_shows()
    {
        // Removes the old buttons so a refresh does not duplicate them.
        time_layout.removeAllViews();
        for (int i = 0; i < list_show.size(); i++)
        {
            Show show = list_show.get(i);
            NewLine itemview = new NewLine(this);
            itemview.setBackgroundResource(R.drawable.mopon_movie_date_selector);
            itemview.setLayoutParams(lp);
            itemview.setGravity(Gravity.CENTER);
            itemview.setText(show.getTime());
            itemview.setTextSize(15);
            itemview.setOnClickListener(this);
            // The id is the list index; onClick and load_seat_data rely on it to map a button back
            // to its showing.
            itemview.setId(i);
            itemview.setTextColor(getResources().getColor(R.color.vpi__background_holo_light));
            if (select_id == i)
            {
                itemview.setSelected(true);
                itemview.setTextColor(getResources().getColor(R.color.vpi__background_holo_red));
            }
            time_layout.addView(itemview);
        }
    }

    private void load_seat_data()
    {
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
        select_seat_layout.removeAllViews();
        // select_id must be a valid index into list_show.
        select_show = list_show.get(select_id);
        filmName.setText(select_show.getFilmName());
        filmTime.setText(select_show.getTime());
        filmType.setText(select_show.getShowType() + "/" + select_show.getLang());
        hallName.setText(select_show.getHallName());
        filmMoney.setText("¥" + select_show.getPrice() + "/张");
        haveSelected.setText("");
        allMoney.setText("");
        // Cancels an older seat request so that a slow response for the previous showing cannot
        // draw its map here.
        VolleyTool.getInstance(this).getRequestQueue().cancelAll(request_tag);

        TicketHttpRequest.getSeatRequest(this, cinema_no, select_show.getHallNo(), select_show.getShowNo(), getSeatRequest_listener, request_tag);
    }

    /**
     * Created in init_data; nextBtn asks it whether an order may be placed.
     */
    public CreateSeatTicketOrderHelp order_help;

    @Override
    protected void onDestroy()
    {
        // Cancels both kinds of request so their listeners do not touch this finished activity.
        VolleyTool.getInstance(this).getRequestQueue().cancelAll(request_tag);
        VolleyTool.getInstance(this).getRequestQueue().cancelAll(create_seat_ticket_order_tag);
        super.onDestroy();
    }
}
