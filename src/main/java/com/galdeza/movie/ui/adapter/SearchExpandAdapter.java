/*
 * Adapts a list of Key groups to an ExpandableListView for search. Each group header shows the
 * group's type, and each child row holds up to two of the group's keys side by side. Group 0 gets
 * a history icon and a clear button. addKey and the clear button both change the keys of group
 * index 1, so those paths need at least two groups. Key clicks go to the listener passed in; the
 * clear click is handled here.
 */
package com.galdeza.movie.ui.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.Key;
import com.galdeza.movie.util.SearchHistoryService;
import com.galdeza.movie.util.SystemTools;

import java.util.ArrayList;
import java.util.List;

public class SearchExpandAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    /**
     * Starts empty so the adapter still works when the constructor gets a null list.
     */
    private List<Key> key_list = new ArrayList<Key>();
    private View.OnClickListener mOnClickListener;

    public SearchExpandAdapter(List<Key> key_list, View.OnClickListener listener) {
        this.mOnClickListener = listener;
        if (key_list != null) {
            this.key_list = key_list;
        }
    }

    /**
     * Appends to the keys of group index 1 and refreshes the view. It throws if fewer than two
     * groups exist.
     */
    public void addKey(String key_string) {
        key_list.get(1).getKeys().add(key_string);
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored. Otherwise the current list is cleared before it is replaced,
     * which also empties the list object given to the constructor.
     */
    public void change(List<Key> keys) {
        if (keys != null) {
            key_list.clear();
            key_list = keys;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getGroupView(int group_position, boolean isExpanded, View view, ViewGroup viewGroup) {
        // A recycled header whose clear button is visible was set up for group 0, so it is
        // inflated anew for any other group. This keeps the icon, button and divider from leaking
        // into other headers.
        if (view == null || (group_position != 0 && view.findViewById(R.id.search_clean).getVisibility() == View.VISIBLE)) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_search_tab, viewGroup, false);
        }
        if (group_position == 0) {
            ((ImageView) view.findViewById(R.id.search_list_tab_icon)).setImageResource(R.drawable.ic_history);
            view.findViewById(R.id.search_clean).setVisibility(View.VISIBLE);
            view.findViewById(R.id.search_clean).setOnClickListener(this);
            view.findViewById(R.id.group_divider).setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.search_list_tab_tg)).setText(getGroup(group_position));
        return view;
    }

    @Override
    public View getChildView(int group_position, int child_position, boolean isLastChild, View view, ViewGroup viewGroup) {
        LinearLayout child_layout;
        if (view == null) {
            child_layout = new LinearLayout(viewGroup.getContext());
            child_layout.setBackgroundColor(viewGroup.getContext().getResources().getColor(android.R.color.white));
            AbsListView.LayoutParams layout_params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, SystemTools.dip2px(viewGroup.getContext(), 38));
            child_layout.setOrientation(LinearLayout.HORIZONTAL);
            child_layout.setLayoutParams(layout_params);
        } else {
            child_layout = (LinearLayout) view;
        }
        // Old key views are removed first, because a recycled row would otherwise keep the
        // previous row's keys.
        child_layout.removeAllViews();
        // Each key takes half the screen width in pixels, so two keys fill one row.
        int key_width = viewGroup.getContext().getResources().getDisplayMetrics().widthPixels / 2;
        for (String s : getChild(group_position, child_position)) {
            TextView child_text = new TextView(viewGroup.getContext());
            child_text.setText(s);
            child_text.setTextSize(16);
            child_text.setPadding(5, 5, 5, 5);
            child_text.setSingleLine();
            child_text.setTextColor(viewGroup.getContext().getResources().getColor(R.color.text_input_color));
            child_text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            // Clicks go to the external listener with the TextView as the view, so the listener
            // can read the key from its text.
            child_text.setOnClickListener(mOnClickListener);
            child_text.setLayoutParams(new LinearLayout.LayoutParams(key_width, LinearLayout.LayoutParams.MATCH_PARENT));
            child_layout.addView(child_text);
        }
        return child_layout;
    }

    @Override
    public String getGroup(int group_position) {
        return key_list.get(group_position).getType();
    }

    @Override
    public List<String> getChild(int group_position, int child_position) {
        List<String> key_strings = key_list.get(group_position).getKeys();
        // Child row n covers key indices 2n and 2n+1. With 5 keys, row 2 starts at index 4; the
        // index then becomes 5, which equals the size, so that row holds one key.
        child_position = child_position * 2;
        List<String> child_keys = new ArrayList<String>();
        child_keys.add(key_strings.get(child_position++));
        if (key_strings.size() != child_position) {
            child_keys.add(key_strings.get(child_position));
        }
        return child_keys;
    }

    @Override
    public long getGroupId(int group_position) {
        return group_position;
    }

    /**
     * Ids are just positions, which change when the data changes, so they are reported as not
     * stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int group_pos, int child_pos) {
        // Rows are not selectable; clicks are handled by the key TextViews inside them.
        return false;
    }

    @Override
    public int getChildrenCount(int group_position) {
        // Rounds up so an odd key count gets a last half-filled row: 5 keys give 2 + 1 = 3 rows,
        // and 0 keys give 0.
        int row_count = key_list.get(group_position).getKeys().size() / 2;
        return row_count + (key_list.get(group_position).getKeys().size() % 2);
    }

    @Override
    public long getChildId(int group_position, int child_position) {
        return child_position;
    }

    @Override
    public int getGroupCount() {
        return key_list.size();
    }

    @Override
    public void onClick(View view) {
        // Only the clear button is routed here; other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.search_clean:
                // Clears the stored search history, empties the keys of group index 1 to match,
                // refreshes the list and then shows a fixed message.
                new SearchHistoryService(view.getContext()).clearSearching();
                key_list.get(1).getKeys().clear();
                notifyDataSetChanged();
                SystemTools.show_msg(MovieApplication.getContext(), "证据已彻底消除，请放心");
                break;
        }
    }
}
