/*
 * Shows the full purchase history as a list inside the PurchaseHistoryActivity that hosts it. When
 * the device is connected, onCreateView looks up the list and empty-state views. initData then
 * pulls the bean list from the activity, decides which of those two views is visible, and hands
 * the list to MyAdapter. MyAdapter renders only the records of the first bean, one row per record,
 * and appends one summary row when the shared static AppUtils.ticketsNum is neither empty nor "0".
 * getCount and getView both read ticketsNum each time they run, so its value at refresh time
 * decides the row count and whether the extra row appears.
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
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.NetTools;

import java.util.List;

public class AllFragment extends Fragment {

    /**
     * Root of the inflated all_fragment layout; initView looks up its children from it, so it must
     * be assigned before initView runs.
     */
    private View view;
    /**
     * Host activity captured in onCreateView before initView, so that the MyAdapter constructor
     * can build its LayoutInflater from it.
     */
    private Context mContext;
    /**
     * Assigned only when a connection was found in onCreateView; otherwise it stays null for the
     * fragment's lifetime.
     */
    private ListView listview;
    /**
     * Rebuilt from scratch on every initData call, so the list always shows the data fetched in
     * that call.
     */
    private MyAdapter adapter;
    /**
     * Shown instead of the list when there are no records and no summary row to display.
     */
    private RelativeLayout rl_empty_layout;


    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout's root parameters are not resolved against
        // the container; the fragment returns this view and the framework attaches it.
        view = inflater.inflate(R.layout.all_fragment,null);
        mContext = this.getActivity();
        // Without a connection initView is skipped, so the returned view is the bare layout with
        // no adapter and neither visibility set by code.
        if (NetTools.isConnect(mContext)){
            initView();
        }


        return view;

    }

    /**
     * Runs only after the root view is assigned, finds the two child views, then chains straight
     * into initData.
     */
    private void initView() {
        listview = (ListView)view.findViewById(R.id.listview);
        rl_empty_layout = (RelativeLayout)view.findViewById(R.id.rl_empty_layout);
        initData();

    }

    private void initData() {
        // Only works while the host is a PurchaseHistoryActivity; any other host makes this cast
        // throw a ClassCastException.
        PurchaseHistoryActivity activity = (PurchaseHistoryActivity)getActivity();
        // The result of this call is not kept; every later step calls getAllData again and uses
        // that call's result.
        activity.getAllData();
        // With a nonzero ticketsNum the list view is always shown, since getCount adds a summary
        // row. Otherwise the empty layout shows exactly when the record list is empty.
        if (!AppUtils.ticketsNum.equals("")&&!AppUtils.ticketsNum.equals("0")){
            // Example: with ticketsNum "3" and zero records, getCount returns 1, so the list holds
            // just the summary row and stays visible.
            if ( activity.getAllData().get(0).getRet().getList().size()==0){
                rl_empty_layout.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }else{
                rl_empty_layout.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }
        }else {
            if ( activity.getAllData().get(0).getRet().getList().size()==0){
                // 数据为空
                rl_empty_layout.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }else{
                rl_empty_layout.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }

        }
        // Both the visibility checks and the adapter index element 0, so the bean list must hold
        // at least one bean here or get(0) throws.
        adapter = new MyAdapter(activity.getAllData());
        listview.setAdapter(adapter);
        // Issued right after setAdapter so the list asks getCount again and draws its rows from
        // the current data.
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter that maps list positions onto the first bean's record list, plus the optional
     * trailing summary row.
     */
    public class MyAdapter extends  BaseAdapter{

        /**
         * Outer bean list from the activity; only the record list of its first element is ever
         * displayed.
         */
        private  List<PurchaseBean> ret;
        private  LayoutInflater mInflater;

        public MyAdapter(List<PurchaseBean> ret){
            this.ret = ret;
            // Depends on mContext already being set, which onCreateView does before this adapter
            // is created.
            mInflater = LayoutInflater.from(mContext);
        }


        @Override
        public int getCount() {

            // A null list yields zero rows; a non-null list is assumed to contain at least one
            // bean, because every later branch calls get(0).
            if (ret==null){
                return 0;
            }else if (ret.get(0).getRet().getList().size()==0){
                // With no records, the row count is 1 if tickets remain unused and 0 otherwise,
                // which lines up with the visibility choice made in initData.
                if (!AppUtils.ticketsNum.equals("")&&!AppUtils.ticketsNum.equals("0")){
                    return 1;
                }else{
                    return 0;

                }
            }else if (!AppUtils.ticketsNum.equals("")&&!AppUtils.ticketsNum.equals("0")){

                // Example: 3 records with ticketsNum "2" gives 4 rows; positions 0 to 2 are
                // records and position 3 is the summary row.
                return ret.get(0).getRet().getList().size()+1;

            }else {
                // Without unused tickets there is exactly one row per record and no summary row.
                return ret.get(0).getRet().getList().size();
            }


        }

        @Override
        public Object getItem(int position) {

            return   ret.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder() ;
           if ( AppUtils.ticketsNum.equals("")&&AppUtils.ticketsNum.equals("0")){
               // 不显示观影券的类型
               if (ret.get(0).getRet().getList().get(position).getType().equals("0")){
                   // Type "0" rows show the vip icon and a validity range built as start time, a
                   // dash, then end time.
                   convertView = mInflater.inflate(R.layout.buy_history_item_one,null);
                   holder.tv_ticket_price = (TextView)convertView.findViewById(R.id.tv_ticket_price);
                   holder.tv_ticket_desc = (TextView)convertView.findViewById(R.id.tv_ticket_desc);
                   holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
                   holder.tv_sesc = (TextView)convertView.findViewById(R.id.tv_sesc);
                   holder.tv_ticket_desc_left = (TextView)convertView.findViewById(R.id.tv_ticket_desc_left);
                   holder.rl_layout = (RelativeLayout)convertView.findViewById(R.id.rl_layout);
                   holder.iv_ticket_left = (ImageView)convertView.findViewById(R.id.iv_ticket_left);
                   holder.iv_ticket_type = (ImageView)convertView.findViewById(R.id.iv_ticket_type);


                   convertView.setTag(holder);
                   holder.tv_ticket_desc_left.setVisibility(View.GONE);
                   holder.iv_ticket_left.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.buy_ticket_vip));
                   holder.tv_ticket_desc.setText(ret.get(0).getRet().getList().get(position).getTitle());
                   holder.tv_time.setText("使用有效期："+ ret.get(0).getRet().getList().get(position).getStartTime()+"-"+ret.get(0).getRet().getList().get(position).getEndTime());
                   // The status code picks the right-hand icon: "0" gives ticket_no_use, "1" gives
                   // ticket_used, and any other value, such as "2" or an empty string, gives
                   // ticket_gone.
                   if (ret.get(0).getRet().getList().get(position).getStatus().equals("0")){// 显示未使用
                       holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_no_use));
                   }else if (ret.get(0).getRet().getList().get(position).getStatus().equals("1")){// 显示已使用
                       holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_used));

                   }else{
                       holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_gone));
                   }


               }else if (ret.get(0).getRet().getList().get(position).getType().equals("1")){
                   // 显示影票的类型

                   convertView = mInflater.inflate(R.layout.buy_history_item_one,null);
                   holder.tv_ticket_price = (TextView)convertView.findViewById(R.id.tv_ticket_price);
                   holder.tv_ticket_desc = (TextView)convertView.findViewById(R.id.tv_ticket_desc);
                   holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
                   holder.tv_sesc = (TextView)convertView.findViewById(R.id.tv_sesc);
                   holder.tv_ticket_desc_left = (TextView)convertView.findViewById(R.id.tv_ticket_desc_left);
                   holder.rl_layout = (RelativeLayout)convertView.findViewById(R.id.rl_layout);
                   holder.iv_ticket_left = (ImageView)convertView.findViewById(R.id.iv_ticket_left);
                   holder.iv_ticket_type = (ImageView)convertView.findViewById(R.id.iv_ticket_type);


                   convertView.setTag(holder);
                   // Type "1" rows hide both the left-hand label and the rule text and show the
                   // movie icon instead.
                   holder.tv_ticket_desc_left.setVisibility(View.GONE);
                   holder.tv_sesc.setVisibility(View.GONE);
                   holder.iv_ticket_left.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.buy_ticket_movie));
                   holder.tv_ticket_desc.setText(ret.get(0).getRet().getList().get(position).getTitle());
                   // Only the end time is shown for this type, unlike the start-to-end range used
                   // by the other two types.
                   holder.tv_time.setText("失效时间："+ ret.get(0).getRet().getList().get(position).getEndTime());
                   if (ret.get(0).getRet().getList().get(position).getStatus().equals("0")){// 显示未使用
                       holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_no_use));
                   }else if (ret.get(0).getRet().getList().get(position).getStatus().equals("1")){// 显示已使用
                       holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_used));

                   }else{
                       holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_gone));

                   }
               }else{
                   // 通卡类型
                   convertView = mInflater.inflate(R.layout.buy_history_item_one,null);
                   holder.tv_ticket_price = (TextView)convertView.findViewById(R.id.tv_ticket_price);
                   holder.tv_ticket_desc = (TextView)convertView.findViewById(R.id.tv_ticket_desc);
                   holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
                   holder.tv_sesc = (TextView)convertView.findViewById(R.id.tv_sesc);
                   holder.tv_ticket_desc_left = (TextView)convertView.findViewById(R.id.tv_ticket_desc_left);
                   holder.rl_layout = (RelativeLayout)convertView.findViewById(R.id.rl_layout);
                   holder.iv_ticket_left = (ImageView)convertView.findViewById(R.id.iv_ticket_left);
                   holder.iv_ticket_type = (ImageView)convertView.findViewById(R.id.iv_ticket_type);

                   convertView.setTag(holder);

                   // Types other than "0" and "1" show the left-hand label and the price, which is
                   // prefixed with "¥ "; for example, price 30 displays as "¥ 30".
                   holder.tv_ticket_desc_left.setVisibility(View.VISIBLE);
                   holder.tv_ticket_price.setText("¥ "+ ret.get(0).getRet().getList().get(position).getPrice());
                   holder.tv_ticket_desc.setText(ret.get(0).getRet().getList().get(position).getTitle());
                   holder.tv_time.setText("使用有效期："+ ret.get(0).getRet().getList().get(position).getStartTime()+"-"+ret.get(0).getRet().getList().get(position).getEndTime());
                   if (ret.get(0).getRet().getList().get(position).getStatus().equals("0")){// 显示未使用
                       holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_no_use));
                   }else if (ret.get(0).getRet().getList().get(position).getStatus().equals("1")){// 显示已使用
                       holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_used));

                   }else{
                       holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_gone));

                   }
               }


           }else{
            // 显示观影券的类型
               if (position<ret.get(0).getRet().getList().size()) {
                   // Positions below the record count render a record; the single position equal
                   // to the count falls through to the summary row. For example, with 3 records,
                   // positions 0 to 2 come here and position 3 does not.
                   if (ret.get(0).getRet().getList().get(position).getType().equals("0")) {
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

                       // Same rendering as the first type "0" case: the left-hand label is hidden,
                       // the vip icon is used, and the validity range is shown.
                       holder.tv_ticket_desc_left.setVisibility(View.GONE);
                       holder.iv_ticket_left.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.buy_ticket_vip));
                       holder.tv_ticket_desc.setText(ret.get(0).getRet().getList().get(position).getTitle());
                       holder.tv_time.setText("使用有效期："+ ret.get(0).getRet().getList().get(position).getStartTime()+"-"+ret.get(0).getRet().getList().get(position).getEndTime());
                       if (ret.get(0).getRet().getList().get(position).getStatus().equals("0")){// 显示未使用
                           holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_no_use));
                       }else if (ret.get(0).getRet().getList().get(position).getStatus().equals("1")){// 显示已使用
                           holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_used));

                       }else{
                           holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_gone));

                       }


                   } else if (ret.get(0).getRet().getList().get(position).getType().equals("1")) {
                       // 显示影票的类型

                       convertView = mInflater.inflate(R.layout.buy_history_item_one, null);
                       // Type "1" record: movie icon, left-hand label and rule text hidden, and
                       // only the end time in the time field.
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
                       holder.tv_ticket_desc.setText(ret.get(0).getRet().getList().get(position).getTitle());
                       holder.tv_time.setText("失效时间："+ ret.get(0).getRet().getList().get(position).getEndTime());
                       if (ret.get(0).getRet().getList().get(position).getStatus().equals("0")){// 显示未使用
                           holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_no_use));
                       }else if (ret.get(0).getRet().getList().get(position).getStatus().equals("1")){// 显示已使用
                           holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_used));

                       }else{
                           holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_gone));

                       }
                   } else {
                       // 通卡类型
                       convertView = mInflater.inflate(R.layout.buy_history_item_one, null);
                       // Any other type code: the left-hand label is shown along with the price
                       // and the start-to-end validity range.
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
                       holder.tv_ticket_price.setText("¥ " + ret.get(0).getRet().getList().get(position).getPrice());
                       holder.tv_ticket_desc.setText(ret.get(0).getRet().getList().get(position).getTitle());
                       holder.tv_time.setText("使用有效期："+ ret.get(0).getRet().getList().get(position).getStartTime()+"-"+ret.get(0).getRet().getList().get(position).getEndTime());
                       if (ret.get(0).getRet().getList().get(position).getStatus().equals("0")){// 显示未使用
                           holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_no_use));
                       }else if (ret.get(0).getRet().getList().get(position).getStatus().equals("1")){// 显示已使用
                           holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_used));
                       }else{
                           holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_gone));
                       }
                   }
               }else{
                   // Summary row built from buy_history_item_two; only four holder fields are
                   // looked up, so the price, time, rule and left-label fields stay null in this
                   // holder.
                   convertView = mInflater.inflate(R.layout.buy_history_item_two,null);

                   holder.tv_ticket_desc = (TextView)convertView.findViewById(R.id.tv_ticket_desc);
                   holder.rl_layout = (RelativeLayout)convertView.findViewById(R.id.rl_layout);
                   holder.iv_ticket_left = (ImageView)convertView.findViewById(R.id.iv_ticket_left);
                   holder.iv_ticket_type = (ImageView)convertView.findViewById(R.id.iv_ticket_type);
                   convertView.setTag(holder);


                   // The count comes straight from the shared ticketsNum string; for example, "2"
                   // produces "您有 2 张观影券未使用".
                   holder.tv_ticket_desc.setText("您有 "+AppUtils.ticketsNum+" 张观影券未使用");
                   // The summary row always uses the unused-status icon, whatever the record
                   // statuses are.
                   holder.iv_ticket_type.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ticket_no_use));




               }
           }


            // Every branch above assigns convertView to a newly inflated row, so the view returned
            // here is always freshly built and never a recycled row.
            return convertView;
        }
        /**
         * Holds the views of one row; a new instance is created on each getView call and stored as
         * that row's tag.
         */
        private class ViewHolder{
            RelativeLayout rl_layout;// 布局
            TextView tv_ticket_price;// 价格
            TextView tv_ticket_desc;// 观影券描述，影票信息
            TextView tv_time; //  有效期，失效期，使用期等
            TextView tv_sesc;// 规则
            TextView tv_ticket_desc_left;// 兑换券标记描述

            ImageView iv_ticket_left;// 观影券或者兑换券图片
            ImageView iv_ticket_type;// 是否可兑换等
        }
    }



}
