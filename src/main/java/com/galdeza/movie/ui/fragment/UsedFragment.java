/*
 * Lists the used purchase entries held by the host PurchaseHistoryActivity and shows an empty
 * layout instead when there are none. Views are set up only when NetTools reports a connection;
 * otherwise the inflated layout is returned with no adapter. The inner adapter inflates a new
 * buy_history_item_one row for each position and fills it according to the entry's type: "0" and
 * "1" get their own icons and texts, and any other type shows a price. Every row gets the same
 * used stamp.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.PurchaseBean;
import com.galdeza.movie.ui.PurchaseHistoryActivity;
import com.galdeza.movie.ui.base.BaseAdapter;
import com.galdeza.movie.util.NetTools;

import java.util.List;

public class UsedFragment extends Fragment{

    private View view;
    private ListView listview;
    private MyAdapter adapter;
    private RelativeLayout rl_empty_layout;
    /**
     * Host activity captured in onCreateView; MyAdapter builds its LayoutInflater from it.
     */
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.used_fragment, null);
        mContext = getActivity();
        // Without a connection, initView never runs, so listview and adapter stay null.
        if (NetTools.isConnect(mContext)) {
            initView();
        }
        return view;
    }

    private void initView() {
        listview = (ListView) view.findViewById(R.id.listview);
        rl_empty_layout = (RelativeLayout) view.findViewById(R.id.rl_empty_layout);

        initData();
    }

    private void initData() {
        // The host must be PurchaseHistoryActivity, or this cast throws ClassCastException.
        PurchaseHistoryActivity pha =(PurchaseHistoryActivity) getActivity();
        pha.getUsedData();
        // An empty list shows the empty layout and hides the list, but the adapter is still
        // attached below.
        if (pha.getUsedData().size() == 0) {
            rl_empty_layout.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            rl_empty_layout.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }
        listview.setAdapter(adapter = new MyAdapter(pha.getUsedData()));
        adapter.notifyDataSetChanged();
    }

    public class MyAdapter extends BaseAdapter {
        /**
         * Entries to show, taken from PurchaseHistoryActivity.getUsedData().
         */
        private List<PurchaseBean.RetBean.ListBean> ret;
        private LayoutInflater mInflater;

        public MyAdapter(List<PurchaseBean.RetBean.ListBean> ret) {
            this.ret = ret;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // A null or empty list reports 0 rows, so getView and getItem are never called on it.
            return ret == null || ret.size() == 0 ? 0 : ret.size();
        }

        @Override
        public Object getItem(int position) {
            return ret.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position.
            return position;
        }

        /**
         * convertView is not reused, so every call inflates a fresh row. The ViewHolder is stored
         * as the tag but not read back here.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder = new ViewHolder();

            // Each entry's type must be non-null, because equals is called on it. For type "0" the
            // row uses the VIP icon, hides the left description, and shows the title and the
            // start-end validity range; the price field is left unset.
            if (ret.get(position).getType().equals("0")) {

                view = mInflater.inflate(R.layout.buy_history_item_one,
                        null);
                viewHolder.tv_ticket_price = (TextView) view
                        .findViewById(R.id.tv_ticket_price);
                viewHolder.tv_ticket_desc = (TextView) view
                        .findViewById(R.id.tv_ticket_desc);
                viewHolder.tv_time = (TextView) view
                        .findViewById(R.id.tv_time);
                viewHolder.tv_sesc = (TextView) view
                        .findViewById(R.id.tv_sesc);
                viewHolder.tv_ticket_desc_left = (TextView) view
                        .findViewById(R.id.tv_ticket_desc_left);

                viewHolder.rl_layout = (RelativeLayout) view
                        .findViewById(R.id.rl_layout);
                viewHolder.iv_ticket_left = (ImageView) view
                        .findViewById(R.id.iv_ticket_left);
                viewHolder.iv_ticket_type = (ImageView) view
                        .findViewById(R.id.iv_ticket_type);


                view.setTag(viewHolder);
                viewHolder.tv_ticket_desc_left.setVisibility(View.GONE);
                viewHolder.iv_ticket_left.setImageDrawable(getActivity()
                        .getResources().getDrawable(R.drawable.buy_ticket_vip));

                viewHolder.tv_ticket_desc.setText(ret.get(position)
                        .getTitle());
                // Shows the start and end times joined by "-" after the fixed validity label.
                viewHolder.tv_time.setText("使用有效期：" + ret.get(position)
                        .getStartTime() + "-" + ret.get(position).getEndTime());
                viewHolder.iv_ticket_type.setImageDrawable(getActivity()
                        .getResources().getDrawable(R.drawable.ticket_used));

            } else if (ret.get(position).getType().equals("1")) {

                // For type "1" the row uses the movie ticket icon, hides both the left description
                // and tv_sesc, and shows only the end time as the expiry.
                view = mInflater.inflate(R.layout.buy_history_item_one,
                        null);
                viewHolder.tv_ticket_price = (TextView) view
                        .findViewById(R.id.tv_ticket_price);
                viewHolder.tv_ticket_desc = (TextView) view
                        .findViewById(R.id.tv_ticket_desc);
                viewHolder.tv_time = (TextView) view
                        .findViewById(R.id.tv_time);
                viewHolder.tv_sesc = (TextView) view
                        .findViewById(R.id.tv_sesc);
                viewHolder.tv_ticket_desc_left = (TextView) view
                        .findViewById(R.id.tv_ticket_desc_left);

                viewHolder.rl_layout = (RelativeLayout) view
                        .findViewById(R.id.rl_layout);
                viewHolder.iv_ticket_left = (ImageView) view
                        .findViewById(R.id.iv_ticket_left);
                viewHolder.iv_ticket_type = (ImageView) view
                        .findViewById(R.id.iv_ticket_type);


                view.setTag(viewHolder);
                viewHolder.tv_ticket_desc_left.setVisibility(View.GONE);
                viewHolder.tv_sesc.setVisibility(View.GONE);
                viewHolder.iv_ticket_left.setImageDrawable(getActivity()
                        .getResources().getDrawable(R.drawable.buy_ticket_movie));

                viewHolder.tv_ticket_desc.setText(ret.get(position)
                        .getTitle());

                viewHolder.tv_time.setText("失效时间：" + ret.get(position)
                        .getEndTime());
                viewHolder.iv_ticket_type.setImageDrawable(getActivity()
                        .getResources().getDrawable(R.drawable.ticket_used));

            } else {

                // For any other type the left description is shown and the price is filled in. The
                // left icon is not set, so it keeps whatever the layout gives it.
                view = mInflater.inflate(R.layout.buy_history_item_one,
                        null);
                viewHolder.tv_ticket_price = (TextView) view
                        .findViewById(R.id.tv_ticket_price);
                viewHolder.tv_ticket_desc = (TextView) view
                        .findViewById(R.id.tv_ticket_desc);
                viewHolder.tv_time = (TextView) view
                        .findViewById(R.id.tv_time);
                viewHolder.tv_sesc = (TextView) view
                        .findViewById(R.id.tv_sesc);
                viewHolder.tv_ticket_desc_left = (TextView) view
                        .findViewById(R.id.tv_ticket_desc_left);

                viewHolder.rl_layout = (RelativeLayout) view
                        .findViewById(R.id.rl_layout);
                viewHolder.iv_ticket_left = (ImageView) view
                        .findViewById(R.id.iv_ticket_left);
                viewHolder.iv_ticket_type = (ImageView) view
                        .findViewById(R.id.iv_ticket_type);


                view.setTag(viewHolder);
                viewHolder.tv_ticket_desc_left.setVisibility(View.VISIBLE);

                // A price of "12" is shown as "¥ 12".
                viewHolder.tv_ticket_price.setText("¥ " + ret.get(position)
                        .getPrice());

                viewHolder.tv_ticket_desc.setText(ret.get(position)
                        .getTitle());

                viewHolder.tv_time.setText("使用有效期：" + ret.get(position)
                        .getStartTime() + "-" + ret.get(position).getEndTime());
                viewHolder.iv_ticket_type.setImageDrawable(getActivity()
                        .getResources().getDrawable(R.drawable.ticket_used));
            }
            return view;
        }

        /**
         * Caches the row's child views; every field is filled for each type, even those the branch
         * does not set.
         */
        private class ViewHolder {
            TextView tv_ticket_price, tv_sesc, tv_ticket_desc, tv_ticket_desc_left, tv_time;
            RelativeLayout rl_layout;
            ImageView iv_ticket_left, iv_ticket_type;
        }
    }
}
