/*
 * Lists Recommend entries, each with a title, category, rating, shortened description, poster and
 * a delete checkbox. The checkbox is visible only after isLocalListActivityDelete(true). Checked
 * rows are recorded by _id in list_del_ids, not in the views, so getView rebinds every recycled
 * checkbox from that list. onCheckedChanged keeps the list in step with taps, check_all_item
 * toggles between all and none, and getDeleteCheckedList hands the list to the caller.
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

import com.galdeza.movie.R;
import com.galdeza.movie.model.Program;
import com.galdeza.movie.model.Recommend;
import com.galdeza.movie.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailMovieListAdapter extends BaseAdapter implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private boolean isLocalListDelete = false;//判断是否是本地列表进入删除的
	/**
	 * Holds the _id of every row marked for deletion.
	 */
	private List<Integer> list_del_ids = new ArrayList<Integer>();
	private ImageLoadUtil image_util = new ImageLoadUtil();
	private List<Recommend> mRecommend;
	private Context mContext;
	private Program mProgram = new Program();
	private boolean isAllCheck = false;

	public DetailMovieListAdapter(Context c) {
		if (mRecommend == null) {
			mRecommend = new ArrayList<Recommend>();
		}
		mContext = c;
	}

	public void isLocalListActivityDelete(boolean bool) {
		if (bool) {
			isLocalListDelete = true;
		} else {
			isLocalListDelete = false;
		}
	}

	/**
	 * Appends rather than replaces, so existing rows stay; clear() empties the list first if
	 * needed.
	 */
	public void addMovies(List<Recommend> list) {
		for (Recommend item : list) {
			mRecommend.add(item);
		}
		notifyDataSetChanged();
	}

	/**
	 * 全选功能
	 */
	public void check_all_item() {
		// Calls alternate between filling the delete list with all ids and emptying it.
		list_del_ids.clear();
		if (!isAllCheck) {
			for (Recommend item : mRecommend) {
				list_del_ids.add(item.get_id());
			}
		}
		// isAllCheck is not reset by clearDelList or by unticking single rows, so after those a
		// call may clear the ticks instead of ticking all.
		if (isAllCheck) {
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
		// Redraws so that visible checkboxes untick.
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
		// The id is only the position, so it changes when rows are added or cleared.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Recommend item = getItem(position);
		View view = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.row_media, parent, false);
		} else {
			view = convertView;
		}
		// A non-empty name is shown in place of the title.
		if (item.getName() != null && !item.getName().equals("")) {
			((TextView) view.findViewById(R.id.title)).setText(item.getName());
		} else {
			((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
		}

		((TextView) view.findViewById(R.id.category)).setText("类型：" + item.getCategorys());

		RatingBar rating = ((RatingBar) view.findViewById(R.id.rating));
		// A row with id "cidn001" shows a rating of 10 and a bar value of 5.0. Every other row
		// shows its own score as text but a fixed bar value of 4.0, which is 8 / 2. A null id
		// throws here.
		if (item.getId().equals("cidn001")) {
			rating.setRating(Float.valueOf("10") / 2);
			((TextView) view.findViewById(R.id.rating_text)).setText("10");
		} else {
			rating.setRating(Float.valueOf("8") / 2);
			((TextView) view.findViewById(R.id.rating_text)).setText(item.getScore());
		}
		String desc = item.getDesc();
		String title_summary = "";
		// The description is cut to its first 36 characters, and "..." is appended in every case,
		// even to an empty summary; a 50-character description shows characters 0 to 35 plus
		// "...".
		if (desc != null && !desc.equals("")) {
			/** 获得简介 */
			if (desc.length() >= 36) {
				title_summary = desc.substring(0, 36);
			} else {
				title_summary = desc;
			}
		}
		((TextView) view.findViewById(R.id.title_summary)).setText("简介：" + title_summary + "...");
		ImageView image = (ImageView) view.findViewById(R.id.image);
		// imgUrl is preferred and image is the fallback; both show the wonderful drawable while
		// loading.
		if (item.getImgUrl() != null && !item.getImgUrl().equals("")) {
			image_util.displayImage(item.getImgUrl(), image, ImageLoadUtil.getDisplayImageOptions(R.drawable.wonderful));
		} else {
			image_util.displayImage(item.getImage(), image, ImageLoadUtil.getDisplayImageOptions(R.drawable.wonderful));
		}

		ImageView play = (ImageView) view.findViewById(R.id.play);
		CheckBox delete = (CheckBox) view.findViewById(R.id.delete);
		// The tag carries the row's item, so onCheckedChanged can read its _id.
		delete.setTag(getItem(position));
		// The listener is removed first, so binding a recycled row does not call onCheckedChanged.
		// A listed id shows checked.
		delete.setOnCheckedChangeListener(null);
		if (list_del_ids.contains(item.get_id())) {
			delete.setChecked(true);
		} else {
			delete.setChecked(false);
		}
		delete.setOnCheckedChangeListener(this);
		// The play icon is hidden in both modes; only the checkbox changes.
		if (isLocalListDelete) {//如果是本地列表过来的
			delete.setVisibility(View.VISIBLE);
			play.setVisibility(View.GONE);
		} else {//网络过来的
			delete.setVisibility(View.GONE);
			play.setVisibility(View.GONE);
		}
		return view;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Called only for user taps, because getView detaches this listener while it sets the
		// state.
		Recommend re = (Recommend) buttonView.getTag();
		if (isChecked) {
			list_del_ids.add(re.get_id());
		} else {
			// Casting to Integer selects remove(Object), so id 3 removes the value 3 rather than
			// the element at index 3.
			list_del_ids.remove((Integer) re.get_id());
		}
	}

	public List<Integer> getDeleteCheckedList() {
		// Returns the adapter's own list, so later taps and check_all_item calls change what the
		// caller holds.
		return list_del_ids;
	}

}
