/*
 * Shows the play-history records as rows with image, title, release time, duration, remaining time
 * and rating, and supports a selection mode for deleting them. The adapter itself listens for row
 * clicks and checkbox changes; view tags tell it which row fired, with the position on the row
 * layout and the media id on the checkbox. Checked media ids are kept in list_check, and every
 * change to it is reported through UpdateCompleteButtonListener, which must be set before
 * checkboxes change or deletion runs. delete() removes the checked records through HistoryUtil,
 * reloads the list and clears the selection.
 */
package com.galdeza.movie.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.dao.History;
import com.galdeza.movie.ui.UpdateCompleteButtonListener;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.HistoryUtil;
import com.galdeza.movie.util.StringUtils;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description:播放记录列表展示适配器
 */

public class HistoryListAdapter extends BaseRecyclerAdapter<History> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * While true, checkboxes are shown and row clicks do not open details.
     */
    private boolean isEditState;
    /**
     * Holds the media ids of checked rows; the contains checks before each add keep each id in it
     * at most once.
     */
    private List<String> list_check = new ArrayList<>();
    /**
     * Called without a null check in setSelectAll, onCheckedChanged and deleteHistory.
     */
    private UpdateCompleteButtonListener completeButtonListener;

    public HistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_local1, viewGroup, false);
        return new SoftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SoftViewHolder holder = (SoftViewHolder) viewHolder;
        History history = mItems.get(position);
        if (!TextUtils.isEmpty(history.getImage())) {
            holder.image.setImageURI(Uri.parse(history.getImage()));
        }
        holder.title.setText(history.getTitle());
        // The same adapter instance listens on every row, and the position tag tells onClick which
        // item was clicked.
        holder.history_layout.setOnClickListener(this);
        holder.history_layout.setTag(position);
        holder.delete_check.setVisibility(isEditState ? View.VISIBLE : View.GONE);
        // The listener and the tag are set before setChecked below, so any callback that
        // setChecked triggers sees this row's media id and not the id from the holder's previous
        // row.
        holder.delete_check.setOnCheckedChangeListener(this);
        holder.delete_check.setTag(history.getMediaId());
        // The release-time text gets a fixed prefix and the rating text a points suffix.
        holder.show_time.setText("上映：" + history.getShowTime());
        holder.rating_count.setText(history.getRating() + "分");
        StringBuilder duration = new StringBuilder();
        duration.append("时长：" + StringUtils.generateTime(history.getVideoLength()));
        // Remaining time is shown only after playback has started; for example, length 5400 and
        // position 1800 add generateTime(3600).
        if (history.getCurrentPos() != 0) {
            duration.append("  剩余：" + StringUtils.generateTime(history.getVideoLength() - history.getCurrentPos()));
        }
        holder.duration.setText(duration.toString());
        // The rating is halved for the star bar, so a rating of 8 shows 4 stars.
        holder.rating.setRating(history.getRating() / 2.0F);

        // Because the checked state mirrors list_check, a callback from setChecked here leaves the
        // list unchanged, but it still reports the current count to the listener.
        if (list_check.contains(history.getMediaId())) {
            holder.delete_check.setChecked(true);
        } else {
            holder.delete_check.setChecked(false);
        }
    }


    public class SoftViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.show_time)
        TextView show_time;
        @Bind(R.id.duration)
        TextView duration;
        @Bind(R.id.checkbox)
        CheckBox delete_check;
        @Bind(R.id.rating)
        RatingBar rating;
        @Bind(R.id.rating_count)
        TextView rating_count;
        @Bind(R.id.layout)
        LinearLayout history_layout;

        public SoftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Leaving edit mode drops the whole selection, and the full redraw shows or hides every
     * checkbox.
     */
    public void setEditState(boolean isEditState) {
        this.isEditState = isEditState;
        if (!isEditState) {
            list_check.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Selecting all adds every non-empty media id not already present, so a row without a media id
     * is never selected this way. Clearing reports 0 before emptying the list, and the redraw then
     * unchecks every box through onBindViewHolder.
     */
    public void setSelectAll(boolean is_all) {
        if (is_all) {//如果点击完全选择
            for (int i = 0; i < mItems.size(); i++) {
                String mediaId = getItem(i).getMediaId();
                if (!TextUtils.isEmpty(mediaId) && !list_check.contains(mediaId)) {
                    list_check.add(mediaId);
                }
            }
            completeButtonListener.updateDeleteCount(list_check.size());
        } else {//取消完全选择
            completeButtonListener.updateDeleteCount(0);
            list_check.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the number of checked ids, and 0 when the list is null or empty.
     */
    public int getSelectListSize() {
        if (list_check != null) {
            if (list_check.size() > 0) {
                return list_check.size();
            } else
                return 0;
        } else
            return 0;

    }


    /**
     * When the number of checked ids equals the row count, a confirmation dialog comes first,
     * because everything would be deleted. A partial selection is deleted at once, and an empty
     * selection only shows a message.
     */
    public void delete() {
        if (list_check != null && list_check.size() > 0) {
            if (list_check.size() == getItemCount()) {
                deleteHistoryDialog();
            } else {
                deleteHistory();
            }
        } else {
            SystemTools.show_msg(mContext, "您还没有勾选要删除的节目！");
        }
    }

    /**
     * Only the positive button runs deleteHistory; the negative button just dismisses the dialog.
     */
    private void deleteHistoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("将删除所有的播放记录，是否删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteHistory();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    //删除选中的记录
    private void deleteHistory() {
        // Each checked id is deleted from storage first, then the whole list is reloaded and
        // reversed, so the rows shown come from storage rather than from mItems.
        for (int i = 0; i < list_check.size(); i++) {
            HistoryUtil.delHistory(mContext, list_check.get(i));
        }
        List<History> his = HistoryUtil.getHistories(mContext);
        Collections.reverse(his);
        // Tells the listener whether any history records remain after the deletion.
        completeButtonListener.updateCompleteButton(his != null && his.size() > 0);
        updateItems(his);
        // The selection is cleared before the count is reported as 0, so the adapter and the
        // listener agree.
        list_check.clear();//删除成功以后需要清除集合
        completeButtonListener.updateDeleteCount(0);
        notifyDataSetChanged();
        SystemTools.show_msg(MovieApplication.getContext(), "咕噜噜…播放记录已经被冲走了");
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        if (isCheck) {
            // The tag is the media id set in onBindViewHolder; the contains checks keep duplicate
            // callbacks from adding or removing an id twice.
            if (!list_check.contains(compoundButton.getTag())) {
                list_check.add((String) compoundButton.getTag());
            }
        } else {
            if (list_check.contains(compoundButton.getTag())) {
                list_check.remove(compoundButton.getTag());
            }
        }
        // Both branches report the current number of checked ids, because the first one is reached
        // only when that number equals mItems.size().
        if (list_check.size() == mItems.size()) {//如果所选列表的大小已经和mItems一样
            completeButtonListener.updateDeleteCount(mItems.size());
        } else {
            completeButtonListener.updateDeleteCount(list_check.size());
        }
    }

    public void setUpdateCompleteButtonListener(UpdateCompleteButtonListener listener) {
        completeButtonListener = listener;
    }

    @Override
    public void onClick(View view) {
        //点击列表的条目，进入节目详情
        if (!isEditState) {
            // The tag is the position stored at bind time, and the History record is converted to
            // a home program for the detail screen.
            int pos = (int) view.getTag();
            ActivityJumper.JumpToProgramDetail(mContext, mItems.get(pos).toHomeProgram());
        }
    }
}
