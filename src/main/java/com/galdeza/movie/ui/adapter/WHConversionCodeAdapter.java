/*
 * Shows redeem-code (兑换码) entries as rows with a price, a title and a validity range. Only the
 * first element of the given list is read, and its getRet() list supplies every row, so the count
 * and all row data come from ret.get(0).getRet().
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.WHConversionCodeListBean;

import java.util.List;

/**
 * 兑换码 信息 adapter
 */
public class WHConversionCodeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Wrapper list; only index 0 is used, and when the list is non-empty that element's getRet()
     * must be non-null.
     */
    private List<WHConversionCodeListBean> ret;

    public WHConversionCodeAdapter(Context context, List<WHConversionCodeListBean> ret) {
        this.mContext = context;
        this.ret = ret;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Example: one wrapper whose inner list holds 3 entries gives 3 rows, whatever the size of
        // the outer list.
        return ret == null || ret.size() == 0 ? 0 : ret.get(0).getRet().size();
    }

    @Override
    public Object getItem(int position) {
        return ret.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder v = new ViewHolder();
        // Inflates a new row on every call and ignores the recycled view.
        view = mInflater.inflate(R.layout.wh_conversion_code_item, null);
        v.tv_ticket_price = (TextView) view.findViewById(R.id.tv_ticket_price);
        v.tv_ticket_desc = (TextView) view.findViewById(R.id.tv_ticket_desc);
        v.tv_time = (TextView) view.findViewById(R.id.tv_time);
        v.rl_layout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        view.setTag(v);
        // Prefixes the price with a yen sign and a space, so a price of 20 shows as "¥ 20".
        v.tv_ticket_price.setText("¥ " + ret.get(0).getRet().get(position).getPrice());
        v.tv_ticket_desc.setText(ret.get(0).getRet().get(position).getTitle());
        // Shows the label "使用有效期：" followed by the start and end values joined by a hyphen, for
        // example "A-B".
        v.tv_time.setText("使用有效期：" + ret.get(0).getRet().get(position).getStartTime() + "-" + ret.get(0).getRet().get(position).getEndTime());
        return view;
    }

    private static class ViewHolder {
        RelativeLayout rl_layout;
        TextView tv_ticket_price;
        TextView tv_ticket_desc;
        TextView tv_time;
    }
}
