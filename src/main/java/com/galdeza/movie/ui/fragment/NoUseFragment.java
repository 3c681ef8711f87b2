/*
 * Shows a list of purchase records taken from the host PurchaseHistoryActivity, or an empty-state
 * layout when that list has no entries. onCreateView inflates the layout and, only when NetTools
 * reports a connection, runs initView. initView finds the list and empty views, then calls
 * initData to choose which one is visible and to attach the adapter. The inner adapter reads the
 * same list the activity returns and builds one row per record, setting the row's icons and text
 * from the record's type string. The host must be a PurchaseHistoryActivity, because initData
 * casts getActivity() to it.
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

public class NoUseFragment extends Fragment {
    private Context mContext;
    private View view;

    private MyAdapter adapter;

    /**
     * Both views stay null when onCreateView finds no connection, because only initView looks them
     * up.
     */
    private ListView listview;
    private RelativeLayout rl_empty_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and kept in the field, so initView can look up child views
        // in it.
        view = inflater.inflate(R.layout.no_use_fragment, null);
        mContext = getActivity();
        // Offline, the inflated layout is returned as it is, with no adapter attached and neither
        // view's visibility changed.
        if (NetTools.isConnect(mContext)) {
            initView();
        }
        return view;
    }


    private void initView() {
        listview = (ListView) view.findViewById(R.id.listview);
        rl_empty_layout= (RelativeLayout) view.findViewById(R.id.rl_empty_layout);
        initData();
    }

    /**
     * Makes exactly one of the empty layout and the list visible, then gives the list an adapter
     * over the activity's list.
     */
    private void initData() {
        PurchaseHistoryActivity activity =(PurchaseHistoryActivity) getActivity();
       activity.getNoUseData();

        // An empty list shows rl_empty_layout and hides the list with GONE, so the list takes no
        // space; a non-empty list gets the reverse.
        if (activity.getNoUseData().size()==0){
            rl_empty_layout.setVisibility(View.VISIBLE);
           listview.setVisibility(View.GONE);
        }else {
            rl_empty_layout.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }
        // The adapter keeps the list object this call returns and does not copy it.
        adapter = new MyAdapter(activity.getNoUseData());
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private List<PurchaseBean.RetBean.ListBean> ret;

        /**
         * mInflater comes from the outer fragment's mContext, so the adapter must be built after
         * onCreateView has set that field.
         */
        public MyAdapter(List<PurchaseBean.RetBean.ListBean> ret) {
            this.ret = ret;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // A null or empty list counts as zero rows, so the ListView asks getView for nothing.
            if (ret != null && ret.size() != 0) {
                return ret.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return ret.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as the id, so an id stays tied to a record only while the
            // list order is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call makes a new holder and inflates a fresh buy_history_item_one row, so the
            // convertView passed in is replaced rather than reused.
            ViewHolder holder = new ViewHolder();

            // Branches on the record's type string: "0" and "1" each get their own text and icon
            // setup, and any other value falls to the last branch, which also fills the price.
            if (ret.get(position).getType().equals("0")) {
                convertView = mInflater.inflate(R.layout.buy_history_item_one, null);

                holder.tv_ticket_price = (TextView) convertView.findViewById(R.id.tv_ticket_price);
                holder.tv_ticket_desc = (TextView) convertView.findViewById(R.id.tv_ticket_desc);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_sesc = (TextView) convertView.findViewById(R.id.tv_sesc);
                holder.tv_ticket_desc_left = (TextView) convertView.findViewById(R.id.tv_ticket_desc_left);
                holder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
                holder.iv_ticket_left = (ImageView) convertView.findViewById(R.id.iv_ticket_left);
                holder.iv_ticket_type = (ImageView) convertView.findViewById(R.id.iv_ticket_type);

                convertView.setTag(holder);

                // Type "0" hides the left description, shows the buy_ticket_vip icon, and joins
                // start and end with a dash, so a start of 9:00 and an end of 18:00 give
                // 使用有效期：9:00-18:00.
                holder.tv_ticket_desc_left.setVisibility(View.GONE);
                holder.iv_ticket_left.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.buy_ticket_vip));
                holder.tv_ticket_desc.setText(ret.get(position).getTitle());
                holder.tv_time.setText("使用有效期：" + ret.get(position).getStartTime() + "-" + ret.get(position).getEndTime());
                holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_no_use));
            }else if (ret.get(position).getType().equals("1")){
                convertView = mInflater.inflate(R.layout.buy_history_item_one, null);

                holder.tv_ticket_price = (TextView) convertView.findViewById(R.id.tv_ticket_price);
                holder.tv_ticket_desc = (TextView) convertView.findViewById(R.id.tv_ticket_desc);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_sesc = (TextView) convertView.findViewById(R.id.tv_sesc);
                holder.tv_ticket_desc_left = (TextView) convertView.findViewById(R.id.tv_ticket_desc_left);
                holder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
                holder.iv_ticket_left = (ImageView) convertView.findViewById(R.id.iv_ticket_left);
                holder.iv_ticket_type = (ImageView) convertView.findViewById(R.id.iv_ticket_type);

                convertView.setTag(holder);

                holder.tv_ticket_desc_left.setVisibility(View.GONE);
                holder.tv_sesc.setVisibility(View.GONE);
                holder.iv_ticket_left.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.buy_ticket_movie));
                holder.tv_ticket_desc.setText(ret.get(position).getTitle());
                holder.tv_time.setText("失效时间：" + ret.get(position).getEndTime());
                holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_no_use));
            }
            else{
                convertView = mInflater.inflate(R.layout.buy_history_item_one, null);

                holder.tv_ticket_price = (TextView) convertView.findViewById(R.id.tv_ticket_price);
                holder.tv_ticket_desc = (TextView) convertView.findViewById(R.id.tv_ticket_desc);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_sesc = (TextView) convertView.findViewById(R.id.tv_sesc);
                holder.tv_ticket_desc_left = (TextView) convertView.findViewById(R.id.tv_ticket_desc_left);
                holder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
                holder.iv_ticket_left = (ImageView) convertView.findViewById(R.id.iv_ticket_left);
                holder.iv_ticket_type = (ImageView) convertView.findViewById(R.id.iv_ticket_type);
                convertView.setTag(holder);
                holder.tv_ticket_desc_left.setVisibility(View.VISIBLE);
                holder.tv_ticket_price.setText("¥ "+ret.get(position).getPrice());
                holder.tv_ticket_desc.setText(ret.get(position).getTitle());
                holder.tv_time.setText("使用有效期：" + ret.get(position).getStartTime() + "-" + ret.get(position).getEndTime());
                holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_no_use));
            }

            return convertView;
        }
        /**
         * Holds the child views of one row; every branch of getView fills all eight fields and
         * tags the row with the holder.
         */
        private class ViewHolder {
            TextView tv_ticket_price;
            TextView tv_ticket_desc;
            TextView tv_ticket_desc_left;
            TextView tv_time;
            TextView tv_sesc;
            ImageView iv_ticket_left;
            ImageView iv_ticket_type;
            RelativeLayout rl_layout;
        }
    }


}
