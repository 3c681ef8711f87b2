/*
 * Lists finished downloads and supports an edit mode in which rows are checked for deletion.
 * Checked items are kept in list_check. Each row's checkbox is tagged with its Download, so
 * onCheckedChanged can add that item to list_check or remove it. Each change reports the checked
 * count to completeButtonListener. That listener is used without a null check, so it must be set
 * before any selection, check or delete. delete removes the database records and files, then
 * re-queries the finished downloads and hands the new list to refreshItems.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.dao.Download;
import com.galdeza.movie.dao.DownloadDao;
import com.galdeza.movie.dao.GreenDaoHelper;
import com.galdeza.movie.ui.UpdateCompleteButtonListener;
import com.galdeza.movie.util.FileUtils;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadedListAdapter extends SimpleAdapter implements CompoundButton.OnCheckedChangeListener {

    private Context mContext;

    /**
     * Rows checked for deletion, compared by Download.equals. It is cleared when edit mode ends,
     * after a delete and on deselect-all.
     */
    private List<Download> list_check;

    /**
     * Controls whether each row's checkbox is visible; changed only through setEdit.
     */
    private boolean isEdit = false;

    private UpdateCompleteButtonListener completeButtonListener;

    private DownloadDao mDownloadDao;

    public DownloadedListAdapter(Context mContext) {
        this.mContext = mContext;
        list_check = new ArrayList<Download>();

        // The DAO is fetched once from the GreenDaoHelper instance and reused by delete.
        mDownloadDao = GreenDaoHelper.getInstance(mContext).getDownloadDao();
    }

    public View getView(int position, View view, ViewGroup parent) {
        Download info = (Download) getItem(position);

        if (info != null) {

            // Rows are inflated only when no recycled view is passed in. A recycled row keeps its
            // holder, which init then rebinds to the current item.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_local1, parent,
                        false);
                ViewHolder viewHolder = new ViewHolder(info, view);
                view.setTag(viewHolder);
            } else {
                view.getTag();
            }

            ((ViewHolder) view.getTag()).init(isEdit, info);

            ((ViewHolder) view.getTag()).delete_check.setTag(info);
            ((ViewHolder) view.getTag()).delete_check.setOnCheckedChangeListener(this);

            // The tag and listener are set before setChecked, so the callback it may fire sees
            // this row's item. A recycled box that was checked for another item is unchecked
            // without removing that other item, because the current item is not in list_check.
            // Re-checking an item already in the list only reports the same count again.
            if (list_check.contains(info)) {
                ((ViewHolder) view.getTag()).delete_check.setChecked(true);
            } else {
                ((ViewHolder) view.getTag()).delete_check.setChecked(false);
            }
        }
        return view;
    }

    public void setSelectAll(boolean selectAll) {
        if (selectAll) {

            // Reports the full row count before the loop fills list_check with every item not
            // already in it.
            completeButtonListener.updateDeleteCount(getCount());

            for (int i = 0; i < getCount(); i++) {
                Download info = (Download) getItem(i);

                // The contains test keeps list_check free of duplicates, so its size never exceeds
                // the row count.
                if (!list_check.contains(info)) {
                    list_check.add(info);
                }
            }
        } else {
            completeButtonListener.updateDeleteCount(0);
            list_check.clear();
        }
        // Redraws so each row's checkbox is set from the updated list_check in getView.
        notifyDataSetChanged();
    }

    public int getSelectListSize() {
        // Returns the number of checked rows, or 0 when none are checked.
        if (list_check != null && list_check.size() > 0) {
            return list_check.size();
        }
        return 0;
    }

    public void delete() {
        if (list_check != null && list_check.size() > 0) {

            for (int i = 0; i < list_check.size(); i++) {
                // Each checked item loses its database record, keyed by media id, and then the
                // file at its save path.
                mDownloadDao.deleteByKey(list_check.get(i).getMediaId());
                FileUtils.deleteFile(new File(list_check.get(i).getFileSavePath()));
            }

            // Re-reads only the rows in SUCCESS state, with the highest media id first, so the
            // list shows what remains after the deletions.
            List<Download> downloadList = mDownloadDao.queryBuilder()
                    .where(DownloadDao.Properties.State.eq(HttpHandler.State.SUCCESS))
                    .orderDesc(DownloadDao.Properties.MediaId).list();

            // The complete button is enabled only while at least one finished download remains.
            completeButtonListener.updateCompleteButton(
                    downloadList != null && downloadList.size() > 0);

            refreshItems(downloadList);

            // The selection is cleared and a count of 0 is reported only after the list has been
            // replaced.
            list_check.clear();
            completeButtonListener.updateDeleteCount(0);
            notifyDataSetChanged();
        } else {
            // Nothing is checked, so only a toast telling the user to check something first is
            // shown and no data changes.
            SystemTools.show_msg(mContext, "您还没有勾选要删除的节目！");
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        if (isCheck) {
            // The checkbox tag is the row's Download set in getView. The contains tests make
            // adding and removing idempotent.
            if (!list_check.contains(compoundButton.getTag())) {
                list_check.add((Download) compoundButton.getTag());
            }
        } else {
            if (list_check.contains(compoundButton.getTag())) {
                list_check.remove(compoundButton.getTag());
            }
        }

        // Both branches report the current number of checked items to the listener.
        if (list_check.size() == getCount()) {
            completeButtonListener.updateDeleteCount(getCount());
        } else {
            completeButtonListener.updateDeleteCount(list_check.size());
        }
    }

    public void setUpdateCompleteButtonListener(UpdateCompleteButtonListener mListener) {
        this.completeButtonListener = mListener;
    }

    public void setEdit(boolean isEdit) {
        // Does nothing when the mode is unchanged. Leaving edit mode drops the selection, and any
        // change redraws the rows to show or hide the checkboxes.
        if (this.isEdit != isEdit) {
            this.isEdit = isEdit;
            if (!this.isEdit) {
                list_check.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the views of one row in list_item_local1. The checkbox is reached from getView to
     * attach the item tag and the listener.
     */
    private class ViewHolder {
        /**
         * 下载文件信息
         */
        private Download downloadInfo;
        /**
         * item_image:item 图片
         */
        private SimpleDraweeView image;
        /**
         * item_title:item 标题
         */
        private TextView title;
        /**
         * item_show_time:item 集数
         */
        private TextView show_time;
        /**
         * item_duration:item_时长
         */
        private TextView duration;
        /**
         * item_rating_count:item 评论数
         */
        private TextView rating_count;
        /**
         * item_rating:item 评分
         */
        private RatingBar rating;

        /**
         * delete_check:图片多选框
         */
        private CheckBox delete_check;

        /**
         * Looks up every child view once. The Download passed in is stored here only and is not
         * replaced when the row is recycled.
         */
        public ViewHolder(Download infos, View view) {
            downloadInfo = infos;
            image = (SimpleDraweeView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            show_time = (TextView) view.findViewById(R.id.show_time);
            duration = (TextView) view.findViewById(R.id.duration);
            rating_count = (TextView) view.findViewById(R.id.rating_count);
            rating = (RatingBar) view.findViewById(R.id.rating);
            delete_check = (CheckBox) view.findViewById(R.id.checkbox);
        }

        /**
         * The checkbox is shown only in edit mode. The image is set only when the item has a
         * non-empty URL; the title is set on every bind, so a recycled row shows its own.
         */
        private void init(boolean mIsEdit, Download info) {
            delete_check.setVisibility(mIsEdit ? View.VISIBLE : View.GONE);

            if (info != null && !TextUtils.isEmpty(info.getImage())) {
                image.setImageURI(Uri.parse(info.getImage()));
            }
            if (info != null) {
                title.setText(info.getTitle());
            }
        }

    }
}
