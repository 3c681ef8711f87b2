/*
 * Backs a list of Recommend rows that can switch into a delete mode with a checkbox on each row.
 * getView binds each row and restores its checkbox from list_del_ids. onCheckedChanged and
 * check_all_item update that list, and getDeleteCheckedList hands it to the caller. The play
 * button carries its row position as a tag, so onClick can open DetailActivity for that row.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galdeza.movie.DetailActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.model.Program;
import com.galdeza.movie.model.Recommend;
import com.galdeza.movie.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private List<Recommend> mRecommend;
    /**
     * Set through isLocalListActivityDelete; when true, getView shows the delete checkboxes.
     */
    private boolean isLocalListDelete = false;
    /**
     * Holds record ids from get_id, not row positions.
     */
    private List<Integer> list_del_ids = new ArrayList<Integer>();
    private Context mContext;
    private ImageLoadUtil image_util = new ImageLoadUtil();
    private Program mProgram = new Program();
    private String nodeId;
    private String contentId;
    /**
     * True after a check_all_item call that selected every row; clearDelList and single checkbox
     * changes leave it unchanged.
     */
    private boolean isAllCheck = false;

    public MovieListAdapter(Context context) {
        if (this.mRecommend == null) {
            this.mRecommend = new ArrayList<Recommend>();
        }
        this.mContext = context;
    }

    public void isLocalListActivityDelete(boolean b) {
        if (b) {
            isLocalListDelete = true;
        } else
            isLocalListDelete = false;
    }

    /**
     * Appends to the existing rows; call clear first to replace them.
     */
    public void addMovies(List<Recommend> movies) {
        for (Recommend movie : movies) {
            mRecommend.add(movie);
        }
        notifyDataSetChanged();
    }

    /**
     * Refills the id list with every row, or empties it when all rows were checked, and flips
     * isAllCheck.
     */
    public void check_all_item() {
        list_del_ids.clear();
        if (isAllCheck == false) {
            for (Recommend item : mRecommend) {
                list_del_ids.add(item.get_id());
            }
        }
        if (isAllCheck == true) {
            isAllCheck = false;
        } else {
            isAllCheck = true;
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mRecommend.clear();
        notifyDataSetChanged();
    }

    public void clearDelList() {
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
        return position;
    }

    /**
     * Inflates row_media only when no recycled view is passed; every field is set on each call, so
     * a recycled row keeps nothing from its previous item.
     */
    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        Recommend recommend = getItem(position);
        if (null == contentView) {
            LayoutInflater layout = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = layout.inflate(R.layout.row_media, parent, false);
        }

        TextView titleTextView = (TextView) contentView.findViewById(R.id.title);
        titleTextView.setText(recommend.getTitle());

        TextView categoryTextView = (TextView) contentView.findViewById(R.id.category);
        categoryTextView.setText("类型：" + recommend.getCategorys());

        RatingBar ratingBar = (RatingBar) contentView.findViewById(R.id.rating);
        ratingBar.setRating(Float.valueOf("8") / 2);

        TextView ratingTextView = (TextView) contentView.findViewById(R.id.rating_text);
        ratingTextView.setText(recommend.getRate());

        String title_summary = "";
        // The summary comes from getIphone_id, cut to its first 36 characters. Null or empty gives
        // an empty summary, and "..." is appended in every case.
        if (recommend.getIphone_id() != null && !recommend.getIphone_id().equals("")) {
            if (recommend.getIphone_id().length() > 36) {
                title_summary = recommend.getIphone_id().substring(0, 36);
            } else {
                title_summary = recommend.getIphone_id().toString();
            }
        }
        ((TextView) contentView.findViewById(R.id.title_summary)).setText("简介：" + title_summary + "...");

        ImageView image = (ImageView) contentView.findViewById(R.id.image);
        image_util.displayImage(recommend.getImage(), image, ImageLoadUtil
                .getDisplayImageOptions(R.drawable.wonderful));

        ImageView play = (ImageView) contentView.findViewById(R.id.play);
        // onClick reads this position back.
        play.setTag(position);
        play.setOnClickListener(this);

        CheckBox delete = (CheckBox) contentView.findViewById(R.id.delete);
        // The tag is set before setChecked. The listener is removed first, so binding a recycled
        // row does not call onCheckedChanged.
        delete.setOnCheckedChangeListener(null);
        delete.setTag(getItem(position));
        if (list_del_ids.contains(recommend.get_id())) {
            delete.setChecked(true);
        } else {
            delete.setChecked(false);
        }
        delete.setOnCheckedChangeListener(this);
        // The play button is hidden in both modes.
        if (this.isLocalListDelete == true) {
            delete.setVisibility(View.VISIBLE);
            play.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
        }
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                // getView stored the position as an Integer tag; it is read back through its
                // string form.
                int postion = Integer.parseInt(v.getTag().toString());
                Recommend recommend = getItem(postion);
                Intent itent = new Intent(mContext, DetailActivity.class);
                itent.putExtra("contId", recommend.getM3u8());
                // nodeId carries the item's length value and contId its m3u8 value, the same
                // pairing HomeItemCache uses.
                itent.putExtra("nodeId", recommend.getLength());
                itent.putExtra("trackerPath", "搜索");
                mContext.startActivity(itent);

                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // getView sets this tag before attaching the listener.
        Recommend local_data = (Recommend) buttonView.getTag();
        if (isChecked == true) {
            list_del_ids.add(local_data.get_id());
        } else {
            // remove by value, not by index
            list_del_ids.remove((Integer) local_data.get_id());
        }
    }

    /**
     * Returns the live list, not a copy, so later checks and clearDelList change what the caller
     * holds.
     */
    public List<Integer> getDeleteCheckedList() {
        return this.list_del_ids;
    }
}
