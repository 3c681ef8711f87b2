/*
 * Shows redeemed codes as list rows, drawn from the inner list of the first bean in ret rather
 * than from ret itself. Both getCount and getView read through ret.get(0).getRet(), so that inner
 * list sets both the row count and each row's content. Each row's type picks between two layouts.
 * A "VIP" row also shows an end date, while every other type uses the ticket layout. getView
 * inflates a fresh row on every call and ignores convertView.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.ConversionCodeBean;
import com.galdeza.movie.util.DeviceUtils;

import java.util.List;

/**
 * Adapter whose rows come from the first element of the supplied list; only that element's inner
 * list is ever displayed.
 */
public class ConversionCodeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ConversionCodeBean> ret;
    private Context mContext;

    public ConversionCodeAdapter(Context mContext, List<ConversionCodeBean> ret) {
        this.mContext = mContext;
        this.ret = ret;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {

        // A null or empty outer list gives 0 rows, so getView is never asked for a row in that
        // case. Otherwise the count is the size of the first bean's inner list, and any later
        // beans are ignored.
        if (ret != null && ret.size() != 0) {
            return ret.get(0).getRet().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the outer list by the row position, whereas getView and getCount index the first
        // bean's inner list.
        return ret.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // The exact, case-sensitive string "VIP" selects the layout with a validity end date.
        // getType() must not return null, because equals is called on its result.
        if (ret.get(0).getRet().get(position).getType().equals("VIP")) {
            // A new view is inflated for every call, so a recycled convertView is discarded and
            // the holder stored as its tag is never read back.
            convertView = mInflater.inflate(R.layout.conversion_code_item, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_conversion_code = (TextView) convertView.findViewById(R.id.tv_conversion_code);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_date_start = (TextView) convertView.findViewById(R.id.tv_date_start);
            holder.ll_layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            // Tapping anywhere on the row hides the soft keyboard through DeviceUtils.
            holder.ll_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeviceUtils.hideSoftInput(mContext);
                }
            });
            convertView.setTag(holder);
            holder.tv_title.setText(ret.get(0).getRet().get(position).getTitle());
            holder.tv_conversion_code.setText("兑换码：" + ret.get(0).getRet().get(position).getCode());
            holder.tv_date.setText("VIP有效期至：" + ret.get(0).getRet().get(position).getEndTime());
            holder.tv_date_start.setText("兑换时间：" + ret.get(0).getRet().get(position).getExchangeTime());
        } else {
            // The ticket layout has no end-date view, so tv_date stays null in this branch and
            // only the title, code and exchange time are filled.
            convertView = mInflater.inflate(R.layout.conversion_code_item_tickets, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_conversion_code = (TextView) convertView.findViewById(R.id.tv_conversion_code);
            holder.tv_date_start = (TextView) convertView.findViewById(R.id.tv_date_start);
            holder.ll_layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            holder.ll_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeviceUtils.hideSoftInput(mContext);
                }
            });
            convertView.setTag(holder);
            holder.tv_title.setText(ret.get(0).getRet().get(position).getTitle());
            holder.tv_conversion_code.setText("兑换码：" + ret.get(0).getRet().get(position).getCode());
            holder.tv_date_start.setText("兑换时间：" + ret.get(0).getRet().get(position).getExchangeTime());
        }
        return convertView;
    }

    /**
     * Holds the looked-up child views of one row; tv_date is set only for VIP rows.
     */
    private static class ViewHolder {
        TextView tv_title;
        TextView tv_conversion_code;
        TextView tv_date;
        TextView tv_date_start;
        LinearLayout ll_layout;
    }
}
