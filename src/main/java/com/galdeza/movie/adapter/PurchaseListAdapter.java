/*
 * Shows purchase records as an expandable list in which each group is one record from the list
 * inside the first PurchaseBean, and each group has exactly one child. The constructor runs
 * initData, which copies titles into group and one start_end time string per record into child,
 * while getGroupCount and getChildView read the bean directly. getGroupView shows the title and
 * reveals the header row only on the first group. getChildView shows the end date and wires the
 * button: membership records open NewVipActivity, other records open PlayDetailActivity while
 * unexpired and MyMovieTicketsActivity once expired.
 */
package com.galdeza.movie.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.PurchaseBean;
import com.galdeza.movie.ui.MyMovieTicketsActivity;
import com.galdeza.movie.ui.NewVipActivity;
import com.galdeza.movie.ui.PlayDetailActivity;
import com.galdeza.movie.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchaseListAdapter extends BaseExpandableListAdapter {

    private List<PurchaseBean> ret;
    private LayoutInflater mInflater;
    private Context mContext;
    private List<String> group;
    private List<String> content;
    private List<List<String>> child;
    /**
     * Scratch fields that getChildView overwrites for each row it draws, so they hold the values
     * of the last row drawn.
     */
    private String result, prdId, endTime, startTime;
    /**
     * Today and the record's end date as midnight timestamps in milliseconds, compared in
     * getChildView.
     */
    private long millionSeconds, endSeconds;
    private LinearLayout purchase_list;
    private RelativeLayout purchase_historyRow;
    /**
     * Number of records titled "手机电影会员", counted in initData.
     */
    private int count = 0;

    public PurchaseListAdapter(Context mContext, List<PurchaseBean> ret) {
        this.ret = ret;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        initData();


    }

    private void initData() {
        //添加解析出来的数据
        group = new ArrayList<String>();
        child = new ArrayList<List<String>>();
        content = new ArrayList<String>();
        // Only ret.get(0) is read, and the order of its list sets the group order.
        for (int i = 0; i < ret.get(0).getRet().getList().size(); i++) {
            group.add(ret.get(0).getRet().getList().get(i).getTitle());
            if (ret.get(0).getRet().getList().get(i).getTitle().equals("手机电影会员")) {
                count = count + 1;
            }


            startTime = ret.get(0).getRet().getList().get(i).getStartTime();
            endTime = ret.get(0).getRet().getList().get(i).getEndTime();
            // The child text joins the two times with an underscore, e.g. start "A" and end "B"
            // give "A_B".
            result = startTime + "_" + endTime;
            content = new ArrayList<String>();
            content.add(result);
            // Each group gets its own content list, so child.get(g) holds only group g's string
            // and getChild(g, 0) returns it.
            child.add(content);
        }

    }

    /**
     * Observers are dropped rather than stored.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        // Read from the bean, which matches group's size because initData adds one title per
        // record.
        return ret.get(0).getRet().getList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each record has exactly one child row, the one built in getChildView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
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
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_purchase, null);
        }


        TextView purchase_history_name = (TextView) convertView.findViewById(R.id.purchase_history_name);
        // Kept in a field, so it refers to the row of the most recently drawn group.
        purchase_historyRow = (RelativeLayout) convertView.findViewById(R.id.purchase_historyRow);


        String titleString = group.get(groupPosition);
        purchase_history_name.setText(titleString);

        // Only group 0 shows the header row; every other group hides it.
        if (groupPosition == 0) {
            purchase_historyRow.setVisibility(View.VISIBLE);
        } else if (groupPosition == 0 && groupPosition > count) {
            purchase_historyRow.setVisibility(View.VISIBLE);
        } else {
            purchase_historyRow.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_content, null);
        }

        // These values come from the bean for the record at groupPosition, not from the child
        // list.
        prdId = ret.get(0).getRet().getList().get(groupPosition).getMediaId();
        startTime = ret.get(0).getRet().getList().get(groupPosition).getStartTime();
        endTime = ret.get(0).getRet().getList().get(groupPosition).getEndTime();
        // 点击时使用本行的影片id，而不是最后绘制的行
        final String mediaId = prdId;


        TextView purchaseView = (TextView) convertView.findViewById(R.id.purchase_time);
        purchase_list = (LinearLayout) convertView.findViewById(R.id.purchase_list);
        LinearLayout purchase_content_buy = (LinearLayout) convertView.findViewById(R.id.purchase_content_buy);
        Button buttonTo = (Button) convertView.findViewById(R.id.btn_purchase);


        String strs[] = startTime.split(" ");

        // Shows endTime up to its first space, which is the date part when the value holds both
        // date and time.
        purchaseView.setText(endTime.split(" ")[0]);



        // For membership records, the button reads buy or renew depending on whether
        // AppUtils.lastTime is empty.
        if (group.get(groupPosition).equals("手机电影会员")) {
            if (AppUtils.lastTime.equals(""))
                buttonTo.setText("购买VIP会员");
            else
                buttonTo.setText("续费VIP会员");

            buttonTo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The VIP screen opens whatever the button label says.
                    Intent intent = new Intent(mContext, NewVipActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Non-membership records hide the buy block, and their button depends on whether the
            // record has expired.
            purchase_content_buy.setVisibility(View.GONE);


            // Formatting today and parsing it back truncates the current time to midnight; parse
            // stops after the date pattern, so any time after the date in endTime is ignored.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);
            try {
                millionSeconds = formatter.parse(str).getTime();//毫秒
                endSeconds = formatter.parse(endTime).getTime();//毫秒

            } catch (ParseException e) {
                // If a parse fails, the two fields keep whatever they held before, which is zero
                // until a parse has succeeded.
                e.printStackTrace();
            }
            // Only an end date strictly after today counts as valid; an end date equal to today
            // gives 0 and takes the renewal branch.
            if (endSeconds - millionSeconds > 0) {
                buttonTo.setText("前往观看影片");
                buttonTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mediaId is the value captured for this row, while the title is read from
                        // group at click time.
                        mContext.startActivity(new Intent(mContext,
                                PlayDetailActivity.class)
                                .putExtra("title", group.get(groupPosition))
                                .putExtra("mediaId", mediaId));
                    }
                });
            } else {
                buttonTo.setText("续费观看");
                buttonTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext,
                                MyMovieTicketsActivity.class));
                    }
                });
            }
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }


    @Override
    public boolean areAllItemsEnabled() {
        // Reports that not all items are enabled, although isChildSelectable returns true for
        // every child.
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, even when there are no groups.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Every child and group maps to combined id 0.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }


}
