/*
 * Shows stored search terms, taken from one comma-separated string, as up to ten list rows. The
 * constructor calls initData once to split the string into searchName, and getCount, getItem and
 * getView index into that array. getView reuses convertView through a tagged holder and shows the
 * divider line only on odd positions.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.R;

import java.util.StringTokenizer;

public class SearchHistoryAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private String ret,searchName[]=null;
    private Context mContext;

    public SearchHistoryAdapter(Context mContext, String ret) {
        this.mContext = mContext;
        this.ret = ret;
        this.mInflater = LayoutInflater.from(mContext);
        initData();
    }

    private void initData(){
        //使用StringTokenizer类分割字符串
        StringTokenizer strTok = new StringTokenizer(ret,",");
        int i = 0;
        // countTokens sizes the array exactly; StringTokenizer skips empty tokens, so "a,,b"
        // yields two names.
        searchName = new String[strTok.countTokens()];
        while(strTok.hasMoreTokens()){
            searchName[i++] = strTok.nextToken();
        }
    }

    @Override
    public int getCount() {
        //最多显示10条
        return searchName != null && searchName.length != 0 ? searchName.length > 10 ? 10 : searchName.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return searchName[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        private TextView tv_search;
        private ImageView iv_line;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryAdapter.ViewHolder holder;
        // A row is inflated only when there is nothing to recycle; otherwise the holder stored in
        // the tag is reused.
        if (convertView == null) {
            holder = new SearchHistoryAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_search_button, null);
            holder.tv_search = (TextView) convertView.findViewById(R.id.tv_search);
            holder.iv_line = (ImageView) convertView.findViewById(R.id.iv_line);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryAdapter.ViewHolder) convertView.getTag();
        }

        // Visibility is set on both branches because a recycled row may carry the other state.
        if (position % 2 == 0) {
            holder.iv_line.setVisibility(View.GONE);
        } else {
            holder.iv_line.setVisibility(View.VISIBLE);
        }

        holder.tv_search.setText(searchName[position]);

        return convertView;
    }
}
