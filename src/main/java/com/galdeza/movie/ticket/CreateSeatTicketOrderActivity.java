/*
 * Shows a seat order read back from shared preferences, with details from the intent, and lets the
 * user pay for it within fifteen minutes. A tick on a background HandlerThread works out the time
 * left from create_time each second and posts it to show_handler, which updates the label on the
 * main thread or, once time runs out, disables the buy button and deletes the stored order. The
 * buy button starts a PaypalHelp payment, whose listener confirms the order with the server; a
 * confirmed order stops the countdown, deletes the stored order and moves on to
 * OrderPayInfoActivity.
 */
package com.galdeza.movie.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.ticket.model.SeatTicketOrder;
import com.galdeza.movie.ticket.util.CreateSeatTicketOrderHelp;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.PaypalHelp;
import com.galdeza.movie.util.RequestItemListener;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.util.TicketHttpRequest;
import com.galdeza.movie.util.UserService;
import com.galdeza.movieticket.model.ConfirmOrder;
import com.galdeza.movieticket.model.CreateSeatTicketOrder;
import com.galdeza.movieticket.model.request.ConfirmOrderRequest;
import com.galdeza.shockwave.alipay.BaseHelper;
import com.google.gson.Gson;

import java.text.DecimalFormat;

public class CreateSeatTicketOrderActivity extends BackBaseActivity implements View.OnClickListener{
        private HandlerThread start_thread;
        private Handler start_handler;
        private CreateSeatTicketOrder order_msg;
        private Button commticketorder_buy_button;
        /**
         * The three payment checkboxes, filled in onCreate in the order of their ids; the first
         * starts checked.
         */
        private CheckBox [] checkbox_list=new CheckBox[3];
        private SharedPreferencesHelper save_help;
        /**
         * Wall-clock time in milliseconds when this screen created the order; both the countdown
         * and the stored SeatTicketOrder start from it.
         */
        private long create_time;
        private String date_time;
        private String money;
        private String select_seat;
        private String film_name;
        private String hall_name;
        public CreateSeatTicketOrderHelp order_help;
        /**
         * Set once the server confirms the order; tick reads it and stops rescheduling itself.
         */
        private boolean isPayState=false;
        /**
         * Message codes that show_handler switches on.
         */
        private static final int update_time=0x10001;
        private static final int update_end=0x10002;
        /**
         * 15 * 60 * 1000 = 900000 ms.
         */
        public static final long limited_time=15*60*1000;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.ticket_activity_createpayorder);
                setCustomTitle("确认订单");
                save_help = new SharedPreferencesHelper(this);
                // The stored value must parse into a CreateSeatTicketOrder, since its body
                // supplies the price and order number used below.
                order_msg = new Gson().fromJson(save_help.getValue("CreateSeatTicketOrder"), CreateSeatTicketOrder.class);
                film_name = getIntent().getStringExtra("film_name");
                hall_name = getIntent().getStringExtra("hall_name");
                date_time = getIntent().getStringExtra("date_time");
                select_seat = getIntent().getStringExtra("select_seat");
                // Always two decimals: a price of 35.5 shows as "35.50".
                money = new DecimalFormat("0.00").format(order_msg.getBody().getOrderPrice());
                create_time = System.currentTimeMillis();
                // The order is kept until it is paid or its 15 minutes are over; checkOrder counts it.
                order_help = new CreateSeatTicketOrderHelp(this);
                order_help.addOrder(new SeatTicketOrder(order_msg, film_name, hall_name, date_time, select_seat, create_time));

                ((TextView) findViewById(R.id.seat_film_name)).setText(film_name + "  " + getIntent().getStringExtra("show_type"));
                ((TextView) findViewById(R.id.seat_hall_name)).setText(hall_name);
                ((TextView) findViewById(R.id.seat_date_time)).setText(date_time);
                ((TextView) findViewById(R.id.seat_select)).setText(select_seat);
                ((TextView) findViewById(R.id.seat_order_no)).setText(order_msg.getBody().getOrderNo());
                ((TextView) findViewById(R.id.seat_money)).setText(money + "元");
                int[] ids = {R.id.pay_checkbox_1, R.id.pay_checkbox_2, R.id.pay_checkbox_3};
                for (int i = 0; i < checkbox_list.length; i++) {
                        checkbox_list[i] = (CheckBox) findViewById(ids[i]);
                        checkbox_list[i].setOnClickListener(this);
                }
                checkbox_list[0].setChecked(true);
                commticketorder_buy_button = (Button) findViewById(R.id.commticketorder_buy_button);
                commticketorder_buy_button.setOnClickListener(this);

                // The countdown ticks once a second on its own thread and shows on the main one.
                start_thread = new HandlerThread("seat_order_time");
                start_thread.start();
                // Bound to the background looper, so tick runs off the main thread.
                start_handler = new Handler(start_thread.getLooper());
                // The first tick runs at once and shows the full 15:00.
                start_handler.post(tick);
        }

        private final Handler show_handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                        // Runs on the main looper, so it may touch views that tick must not.
                        TextView time_left = (TextView) findViewById(R.id.seat_time_left);
                        switch (msg.what) {
                        case update_time:
                                // Integer division drops the fraction: 125400 ms gives 125 s,
                                // shown as "02:05".
                                long seconds = (Long) msg.obj / 1000;
                                time_left.setText(String.format("请在%02d:%02d内完成支付", seconds / 60, seconds % 60));
                                break;
                        case update_end:
                                time_left.setText("订单已超时，请重新选座");
                                commticketorder_buy_button.setEnabled(false);
                                // The expired order is removed from the helper so it no longer
                                // counts as pending.
                                order_help.delateOrder(order_msg.getBody().getOrderNo());
                                break;
                        }
                }
        };

        private final Runnable tick = new Runnable() {
                @Override
                public void run() {
                        // Time left is worked out from the clock on each tick rather than counted
                        // down, so late ticks do not drift: 61 s after creation it is 900000 -
                        // 61000 = 839000 ms, shown as "13:59".
                        long left = limited_time - (System.currentTimeMillis() - create_time);
                        if (isPayState) {
                                // Returning without reposting ends the loop and no expiry message
                                // is sent.
                                return;
                        }
                        if (left > 0) {
                                show_handler.obtainMessage(update_time, left).sendToTarget();
                                // Reschedules itself one second later while time remains.
                                start_handler.postDelayed(this, 1000);
                        } else {
                                // Sent once: this branch does not repost, so the loop stops after
                                // expiry.
                                show_handler.sendEmptyMessage(update_end);
                        }
                }
        };

        /*
         * 按键监听
         * */
        @Override
        public void onClick(View v) {
                // Any other clicked view is one of the checkboxes; payment always goes through
                // PaypalHelp whichever box is checked.
                if (v.getId() == R.id.commticketorder_buy_button) {
                        PaypalHelp paypal_help = new PaypalHelp(this);
                        paypal_help.setListener(paypal_listener);
                        paypal_help.startPay(film_name, select_seat, order_msg.getBody().getOrderNo(), order_msg.getBody().getOrderPrice());
                } else {
                        // One way of payment at a time.
                        for (CheckBox box : checkbox_list) {
                                // A checked box that is clicked again toggles off first and is
                                // then set back on here, so exactly one stays checked.
                                box.setChecked(box == v);
                        }
                }
        }

        private final PaypalHelp.PaypalListener paypal_listener = new PaypalHelp.PaypalListener() {
                @Override
                public void onInfo(int code) {
                        // Code 1 shows a dialog with the check_sign_failed text, code 2 confirms
                        // the order, and other codes are ignored.
                        if (code == 1) {
                                BaseHelper.showDialog(CreateSeatTicketOrderActivity.this, "提示",
                                                getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert);
                        } else if (code == 2) {
                                confirmOrder();
                        }
                }
        };

        private void confirmOrder() {
                // Needs UserService.appUser to be set; its mobile number fills the first two
                // fields and the order price the next two.
                TicketHttpRequest.getConfirmOrder(this, new ConfirmOrderRequest(UserService.appUser.getMobile(), UserService.appUser.getMobile(),
                                order_msg.getBody().getOrderNo(), order_msg.getBody().getOrderPrice(), order_msg.getBody().getOrderPrice(), 1,
                                "WEBTHIRDPAY", "").getRequest(), new RequestItemListener<ConfirmOrder>() {
                        @Override
                        public void deliverResponse(ConfirmOrder obj) {
                                // Only a non-null response whose head has error code 0 counts as
                                // success.
                                if (obj != null && obj.getHead().getErrCode() == 0) {
                                        // Set before leaving so a pending tick returns instead of
                                        // reporting expiry.
                                        isPayState = true;
                                        order_help.delateOrder(order_msg.getBody().getOrderNo());
                                        Intent intent = new Intent(CreateSeatTicketOrderActivity.this, OrderPayInfoActivity.class);
                                        intent.putExtra("order_no", order_msg.getBody().getOrderNo());
                                        intent.putExtra("order_state", true);
                                        startActivity(intent);
                                        finish();
                                } else {
                                        // A null response falls back to the generic errorMsg
                                        // string; otherwise the server's own message is shown.
                                        SystemUtil.show_msg(CreateSeatTicketOrderActivity.this, obj == null
                                                        ? getResources().getString(R.string.errorMsg) : obj.getHead().getErrMsg());
                                }
                        }
                });
        }

        @Override
        protected void onDestroy() {
                // Removes a pending tick before stopping the thread's looper, so no tick runs
                // after the screen is gone.
                start_handler.removeCallbacks(tick);
                start_thread.quit();
                super.onDestroy();
        }


}
