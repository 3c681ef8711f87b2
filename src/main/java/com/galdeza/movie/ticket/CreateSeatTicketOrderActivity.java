package com.galdeza.movie.ticket;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.galdeza.movie.R;
import com.galdeza.movie.ticket.util.CreateSeatTicketOrderHelp;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movieticket.model.CreateSeatTicketOrder;

public class CreateSeatTicketOrderActivity extends BackBaseActivity implements View.OnClickListener{
        private HandlerThread start_thread;
        private Handler start_handler;
        private CreateSeatTicketOrder order_msg;
        private Button commticketorder_buy_button;
        /**
         * Three slots, all null until each box is assigned.
         */
        private CheckBox [] checkbox_list=new CheckBox[3];
        private SharedPreferencesHelper save_help;
        private long create_time;
        private String date_time;
        private String money;
        private String select_seat;
        private String film_name;
        private String hall_name;
        public CreateSeatTicketOrderHelp order_help;
        private boolean isPayState=false;
        /**
         * The two codes are distinct constants. Keep the values different so code that switches on
         * them can tell them apart.
         */
        private static final int update_time=0x10001;
        private static final int update_end=0x10002;
        /**
         * Fifteen minutes in milliseconds: 15 × 60 × 1000 = 900000. It is public, so other classes
         * can read the same limit.
         */
        public static final long limited_time=15*60*1000;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.ticket_activity_createpayorder);
        }
        /*
         * 按键监听
         * */
        @Override
        public void onClick(View v) {

        }


}
