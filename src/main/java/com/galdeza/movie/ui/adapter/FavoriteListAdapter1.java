/*
 * Shows favorites stored on the device as RecyclerView rows with title, release time, length, and
 * a rating shown as text and as stars. Rows can be ticked in edit mode for deletion. list_check
 * holds the ticked media ids. Binding, checkbox callbacks, select-all and edit-mode changes all
 * read or update it and report its size to completeButtonListener. delete asks for confirmation
 * when every row is ticked. deleteHistory then removes each id from local storage through
 * FavoriteUtil and rebuilds the rows from storage. Outside edit mode, tapping a row opens the
 * program detail screen.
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
import com.galdeza.movie.dao.Favorite;
import com.galdeza.movie.ui.UpdateCompleteButtonListener;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.FavoriteUtil;
import com.galdeza.movie.util.StringUtils;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * completeButtonListener is used without a null check, so setUpdateCompleteButtonListener must be
 * called before ticking, select-all or delete can happen.
 */
public class FavoriteListAdapter1 extends BaseRecyclerAdapter<Favorite>
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private boolean isEditState;
    private UpdateCompleteButtonListener completeButtonListener;

    /**
     * Ticked media ids, unique because of the contains checks. Binding restores each checkbox from
     * this list, since reused views carry stale state.
     */
    private List<String> list_check=new ArrayList<>();

    public FavoriteListAdapter1(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(
                R.layout.play_history_item, parent, false);
        return new SoftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SoftViewHolder viewHolder = (SoftViewHolder) holder;
        final Favorite item = mItems.get(position);
        if (!TextUtils.isEmpty(item.getImage())) {
            viewHolder.image.setImageURI(Uri.parse(item.getImage()));
        }
        viewHolder.title.setText(item.getTitle());
        viewHolder.show_time.setText("上映：" + item.getShowTime());
        viewHolder.favorite_layout.setOnClickListener(this);
        // onClick reads this position back from the tag.
        viewHolder.favorite_layout.setTag(position);
        viewHolder.delete_check.setVisibility(isEditState?View.VISIBLE:View.GONE);
        // The listener and tag are set before setChecked, so a flip on a reused checkbox reports
        // this row's id. The callback's contains checks then leave the list unchanged.
        viewHolder.delete_check.setOnCheckedChangeListener(this);
        viewHolder.delete_check.setTag(item.getMediaId());
        viewHolder.rating_count.setText(item.getRating() + "分");
        viewHolder.duration.setText("时长：" + StringUtils.generateTime(item.getVideoLength()));
        // Stars show half the numeric rating, so a rating of 7 fills 3.5 stars while the text
        // shows 7 with the score suffix.
        viewHolder.rating.setRating(item.getRating() / 2.0F);
        if (list_check.contains(item.getMediaId())) {
            viewHolder.delete_check.setChecked(true);
        } else {
            viewHolder.delete_check.setChecked(false);
        }
    }

    /**
     * Turning edit mode off clears all ticks; turning it on keeps them. All rows rebind to show or
     * hide their checkboxes.
     */
    public void setEditState(boolean isEdit) {
        isEditState = isEdit;
        if (!isEdit) {
            list_check.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Empty media ids are skipped. The count sent is the one after the ids are added.
     */
    public void setSelectAll(boolean is_all) {
        if (is_all) {
            // Example: three rows with ids A, empty, and C, where A is already ticked. Only C is
            // added, and 2 is reported.
            for (int i = 0; i < mItems.size(); i++) {
                Favorite item = getItem(i);
                if (!TextUtils.isEmpty(item.getMediaId()) && !list_check.contains(item.getMediaId())) {
                    list_check.add(item.getMediaId());
                }
            }
            completeButtonListener.updateDeleteCount(list_check.size());
        }else{
            completeButtonListener.updateDeleteCount(0);
            list_check.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns 0 when the list is null or empty.
     */
    public int getSelectListSize() {
        if (list_check != null && list_check.size() > 0) {
            return list_check.size();
        }
        return 0;
    }

    public void delete() {
        if (list_check != null && list_check.size() > 0) {
            // Ticking all rows, such as 4 of 4, shows a confirmation dialog. Any smaller selection
            // is deleted immediately.
            if(list_check.size()==getItemCount()){
                deleteHistoryDialog();
            }else{
                deleteHistory();
            }
        } else {
            SystemTools.show_msg(mContext, "您还没有勾选要删除的节目！");
        }
    }

    private void deleteHistoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("将删除所有的播放记录，是否删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                deleteHistory();
            }
        });
        // The null listener only dismisses the dialog, and the selection is kept.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void deleteHistory() {
        //删除本地收藏记录
        for (int i = 0; i < list_check.size(); i++) {
            FavoriteUtil.delToFavorite(mContext, list_check.get(i));
        }
        // The rows are rebuilt from storage and reversed before display. The null check guards
        // only the reverse call.
        List<Favorite> favorites = FavoriteUtil.getFavorites(mContext);
        if (favorites != null) {
            Collections.reverse(favorites);
        }
        // The complete button is enabled only if any favorite remains, so deleting the last one
        // disables it.
        completeButtonListener.updateCompleteButton(favorites != null && favorites.size() > 0);
        updateItems(favorites);
        // The ticked ids are cleared after the rows are replaced, and the count is reset to 0 to
        // match.
        list_check.clear();
        completeButtonListener.updateDeleteCount(0);
        notifyDataSetChanged();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!list_check.contains(buttonView.getTag())) {
                list_check.add((String) buttonView.getTag());
            }
        } else {
            if (list_check.contains(buttonView.getTag())) {
                list_check.remove(buttonView.getTag());
            }
        }

        // Both branches report the number of ticked ids, since the first branch runs only when it
        // equals the row count.
        if (list_check.size() == mItems.size()) {
            completeButtonListener.updateDeleteCount(mItems.size());
        } else {
            completeButtonListener.updateDeleteCount(list_check.size());
        }
    }

    public void setUpdateCompleteButtonListener(UpdateCompleteButtonListener l) {
        completeButtonListener = l;
    }

    @Override
    public void onClick(View v) {
        // Edit mode ignores taps. Otherwise the stored position selects the item, so tapping row 0
        // opens the detail for mItems.get(0).
        if(!isEditState) {
            int pos = (int) v.getTag();
            ActivityJumper.JumpToProgramDetail(mContext, mItems.get(pos).toHomeProgram());
        }
    }

    /**
     * View holder for one play_history_item row. Its fields are filled by ButterKnife.bind in the
     * constructor.
     */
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
        LinearLayout favorite_layout;

        public SoftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
