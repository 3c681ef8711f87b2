/*
 * Shows search keywords as an expandable list with one group per Key, and each child row holds two
 * keywords side by side. getChildrenCount halves the key count, rounding up. getChild picks the
 * pair for a row, and getChildView builds one TextView per keyword. Group 1 acts as the history
 * group: addKey appends to it, and its header's clean button clears both the stored history and
 * the list.
 */
package com.galdeza.movie.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.util.SearchHistoryService;
import com.galdeza.movie.model.Key;
import com.galdeza.movie.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchExpandAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
	private List<Key> key_list = new ArrayList<Key>();
	private View.OnClickListener mOnClickListener;

	/**
	 * A null list keeps the empty default; a non-null list is held as given, not copied.
	 */
	public SearchExpandAdapter(List<Key> list, View.OnClickListener clickListener) {
		this.mOnClickListener = clickListener;
		if (list != null) {
			this.key_list = list;
		}
	}

	/**
	 * Needs at least two groups and appends only to group 1.
	 */
	public void addKey(String key) {
		key_list.get(1).getKeys().add(key);
		notifyDataSetChanged();
	}

	/**
	 * Null is ignored and the current data stays.
	 */
	public void change(List<Key> list) {
		if (list != null) {
            key_list = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public String getGroup(int groupPosition) {
		return key_list.get(groupPosition).getType();
	}

	@Override
	public List<String> getChild(int groupPosition, int childPosition) {
		List<String> result = new ArrayList<>();
		List<String> strs = key_list.get(groupPosition).getKeys();
		int index = childPosition;
		// Child row n covers keys 2n and 2n+1. With 5 keys, row 2 reads index 4; index then
		// becomes 5, equal to the size, so only one key is returned.
		index = index * 2;
		result.add(strs.get(index++));
		if (strs.size() != index) {
			result.add(strs.get(index));
		}
		return result;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater factory = LayoutInflater.from(parent.getContext());
			convertView = factory.inflate(R.layout.list_item_search_tab, parent, false);
		}
		// Only group 1 gets the clean button; the else branch hides it again on a recycled header.
		if (groupPosition == 1) {
			convertView.findViewById(R.id.search_clean).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.search_clean).setOnClickListener(this);
		} else {
			convertView.findViewById(R.id.search_clean).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.search_list_tab_tg)).setText(getGroup(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int grpoupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = new LinearLayout(parent.getContext());
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					SystemUtil.dip2px(parent.getContext(), 38));
			((LinearLayout) convertView).setOrientation(LinearLayout.HORIZONTAL);
			convertView.setLayoutParams(params);
		} else {
			((LinearLayout) convertView).removeAllViews();
		}
		// Each keyword takes half the screen width.
		int width = parent.getContext().getResources().getDisplayMetrics().widthPixels / 2;
		for (String str : getChild(grpoupPosition, childPosition)) {
			TextView child_view = new TextView(parent.getContext());
			child_view.setText(str);
			// The tag is the group's type, so the outer click listener receives the keyword's
			// group through getTag.
			child_view.setTag(getGroup(grpoupPosition));
			child_view.setTextSize(16);
			child_view.setGravity(Gravity.CENTER);
			child_view.setOnClickListener(this.mOnClickListener);
			child_view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
			((LinearLayout) convertView).addView(child_view);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int count = key_list.get(groupPosition).getKeys().size();
		// Rounds up: 5 keys give 2 + 1 = 3 rows.
		return ((count / 2) + (count % 2));
	}

	@Override
	public int getGroupCount() {
		return key_list.size();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_clean:
			// Clears the saved history through SearchHistoryService and then group 1 in memory, so
			// the list matches what is stored.
			SearchHistoryService service = new SearchHistoryService(v.getContext());
			service.clearSearching();
			key_list.get(1).getKeys().clear();
			this.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
