/*
 * Adapter for movie rows built from Recommend items, which are appended through addMovies. getView
 * fills title, length, release date, categories, a halved rating and a network image. It also
 * supports a delete-selection mode: isLocalListActivityDelete swaps each row's play icon for a
 * checkbox. Checked rows are tracked by their integer _id in list_del_ids, which onCheckedChanged,
 * check_all_item and clearDelList keep up to date and getDeleteCheckedList exposes. Row ids for
 * clicks use the separate string id, parsed as a long.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.R;
import com.galdeza.movie.model.Recommend;
import com.galdeza.movie.util.BitmapCache;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseAdapter implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener{

    private Context mContext;
    private static RequestQueue sQueue;
    private RequestQueue mQueue;
    private ImageLoader mImageLoader;
    private List<Recommend> mRecommend;
    /**
     * When true, rows show the delete checkbox and hide the play icon.
     */
    private boolean isLocalListDelete = false;
    /**
     * Integer _id values of checked rows; onCheckedChanged adds an id only if absent, so ticking a
     * box twice keeps one entry.
     */
    private List<Integer> list_del_ids = new ArrayList<Integer>();

    public HomeListAdapter(Context context) {

        if (null == mRecommend) {
            mRecommend = new ArrayList<Recommend>();
        }

        mContext = context;
        // Adapters share one request queue; each instance builds its own bitmap cache for row images.
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        mQueue = sQueue;
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());

    }
    /**
     * Only sets the flag and does not notify, so visible rows change only after the caller
     * refreshes the list.
     */
    public void isLocalListActivityDelete(boolean isDelete)
    {
        if(isDelete)
            isLocalListDelete = true;
        else
            isLocalListDelete = false;
    }

    /**
     * Appends without clearing and notifies once after the whole batch.
     */
    public void addMovies(List<Recommend> movies) {
        for (Recommend movie : movies) {
            mRecommend.add(movie);
        }
        this.notifyDataSetChanged();
    }

    public void check_all_item()
    {
        // Clearing first makes the list equal to exactly the current items' ids rather than adding
        // to earlier picks.
        list_del_ids.clear();
        for (Recommend movie : mRecommend) {
            list_del_ids.add(movie.get_id());
        }
        notifyDataSetChanged();

    }

    public void clear() {
        mRecommend.clear();
        this.notifyDataSetChanged();
    }

    public void clearDelList()
    {
        list_del_ids.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRecommend.size();
    }

    @Override
    public Recommend getItem(int position) {
        return mRecommend.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The string id must be numeric; a non-numeric id makes parseLong throw
        // NumberFormatException.
        return Long.parseLong(getItem(position).getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        Recommend recommend = getItem(position);
        if (row == null) {
            LayoutInflater mInflate = (LayoutInflater)mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = mInflate.inflate(R.layout.row_media, parent, false);
        }

        ((TextView)row.findViewById(R.id.title)).setText(recommend.getTitle());
        ((TextView)row.findViewById(R.id.time)).setText("时长："+recommend.getLength());
        ((TextView)row.findViewById(R.id.date)).setText("上映："+recommend.getPubDate());
        // Each category is followed by two spaces, e.g. ["Action","Drama"] gives "Action  Drama
        // ".
        StringBuffer category = new StringBuffer();
        for (String c : recommend.getCategory()) {
            category.append(c).append("  ");
        }
        ((TextView)row.findViewById(R.id.category)).setText("类型：" + category.toString());
        RatingBar ratingBar = (RatingBar) row.findViewById(R.id.rating);
        // The rate string is parsed as a float and halved, so "8.4" shows as 4.2 on the bar, while
        // the text beside it keeps "8.4".
        ratingBar.setRating(Float.valueOf(recommend.getRate())/2.0f);
        ((TextView)row.findViewById(R.id.rating_text)).setText(recommend.getRate());

        NetworkImageView imageView = (NetworkImageView) row.findViewById(R.id.image);
        imageView.setImageUrl(recommend.getImage(), mImageLoader);
        ImageView play = (ImageView) row.findViewById(R.id.play);
        CheckBox delCheckBox = (CheckBox) row.findViewById(R.id.delete);
        // Tag is set before setChecked. A recycled checkbox still has this adapter as its
        // listener, so any callback fired by setChecked reads the new item and agrees with
        // list_del_ids.
        delCheckBox.setTag(getItem(position));
        if(list_del_ids.contains(recommend.get_id()))
            delCheckBox.setChecked(true);
        else
            delCheckBox.setChecked(false);
        delCheckBox.setOnCheckedChangeListener(this);
        if(isLocalListDelete)
        {
            delCheckBox.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
        }
        else
        {
            delCheckBox.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
        }

        return row;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Recommend re = (Recommend)buttonView.getTag();
        if(isChecked)
        {
            if (!list_del_ids.contains(re.get_id()))
                list_del_ids.add(re.get_id());
        }else {
            // The Integer cast selects remove(Object); without it remove(int) would treat the id
            // as a list index.
            list_del_ids.remove((Integer) re.get_id());
        }
    }

    public List<Integer> getDeleteCheckedList()
    {
        // Returns the live list, so later checks and clears are visible to the caller.
        return list_del_ids;
    }
}
