/*
 * Shows downloads in progress, reading the count and every item live from the DownloadManager that
 * DownloadService supplies. getView binds each row's holder and attaches a DownloadRequestCallBack
 * to the item's request callback. The callback's user tag gets a weak reference to that holder, so
 * each download event redraws only that row through refresh. Edit mode and list_check work as a
 * checked-for-deletion selection. Each row's stop and remove buttons act on the Download placed in
 * their tag. completeButtonListener is used without null checks, in selection, delete and in
 * refresh for a finished item.
 */
package com.galdeza.movie.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.dao.Download;
import com.galdeza.movie.download.DownloadManager;
import com.galdeza.movie.download.DownloadService;
import com.galdeza.movie.ui.UpdateCompleteButtonListener;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.StringUtils;
import com.galdeza.movie.util.SystemTools;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DownloadingListAdapter extends SimpleAdapter implements CompoundButton.OnCheckedChangeListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Source of every row. No local copy is kept, so removals in the manager change getCount
     * directly.
     */
    private DownloadManager downloadManager;
    private List<Download> list_check;
    private boolean isEdit = false;
    private UpdateCompleteButtonListener completeButtonListener;

    public DownloadingListAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.list_check = new ArrayList<Download>();
        this.downloadManager = DownloadService.getDownloadManager(mContext);
    }

    @Override
    public int getCount() {
        // A null manager gives 0 rows; otherwise the count is read from the manager on every call.
        return downloadManager == null ? 0 : downloadManager.getDownloadInfoListCount();
    }

    public Object getItem(int position) {
        return downloadManager.getDownloadInfo(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Download downloadInfo = downloadManager.getDownloadInfo(position);
        LogUtils.LOGE("=正在下载里头展示========downloading==================" + downloadInfo.toString());

        // When the manager's getState returns false for this item, its state is overwritten to
        // CANCELLED before drawing. The row then takes the CANCELLED branch in refresh, and a tap
        // on the stop button resumes the download.
        if (!downloadManager.getState(downloadInfo)) {
            downloadInfo.setState(HttpHandler.State.CANCELLED.name());
        }

        DownloadItemViewHolder view_holder = null;
        // A new row is refreshed with the item given to its holder's constructor. A recycled row's
        // holder is switched to the current item by update, which also refreshes it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fragment_download_caching_item, parent, false);
            view_holder = new DownloadItemViewHolder(downloadInfo, convertView);
            convertView.setTag(view_holder);
            view_holder.refresh();
        } else {
            view_holder = (DownloadItemViewHolder) convertView.getTag();
            view_holder.update(downloadInfo);
        }

        ((DownloadItemViewHolder) convertView.getTag()).init(isEdit, (Download) getItem(position));
        ((DownloadItemViewHolder) convertView.getTag()).delete_check.setTag(downloadInfo);
        ((DownloadItemViewHolder) convertView.getTag()).delete_check.setOnCheckedChangeListener(this);
        ((DownloadItemViewHolder) convertView.getTag()).stopBtn.setTag(downloadInfo);
        ((DownloadItemViewHolder) convertView.getTag()).removeBtn.setTag(downloadInfo);

        // Without a handler there is no running request, so no callback is wired and the row
        // changes only when the list is redrawn.
        HttpHandler<File> handler = downloadInfo.getHandler();
        if (handler != null) {
            RequestCallBack<File> calBack = handler.getRequestCallBack();
            if (calBack instanceof DownloadManager.ManagerCallBack) {
                DownloadManager.ManagerCallBack managerCallBack = (DownloadManager.ManagerCallBack) calBack;
                // The adapter's callback is attached only when none is present, so an existing
                // base callback is kept.
                if (managerCallBack.getBaseCallBack() == null) {
                    managerCallBack.setBaseCallBack(new DownloadRequestCallBack());
                }
            }
            // A weak reference lets the request callback outlive the row without holding its
            // holder. Because a recycled holder is re-tagged here, a callback whose user tag last
            // pointed at it refreshes the item that holder shows now.
            calBack.setUserTag(new WeakReference<DownloadItemViewHolder>(view_holder));
        }

        // Restores the checkbox from list_check after the item tag and listener are set, so a
        // recycled box never removes another row's item.
        if (list_check.contains(downloadInfo)) {
            ((DownloadItemViewHolder) convertView.getTag()).delete_check.setChecked(true);
        } else {
            ((DownloadItemViewHolder) convertView.getTag()).delete_check.setChecked(false);
        }

        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        if (isCheck) {
            // The tag is the row's Download. The contains tests keep list_check free of
            // duplicates.
            if (!list_check.contains(compoundButton.getTag())) {
                list_check.add((Download) compoundButton.getTag());
            }
        } else {
            if (list_check.contains(compoundButton.getTag())) {
                list_check.remove(compoundButton.getTag());
            }
        }

        // Both branches report the current number of checked items.
        if (list_check.size() == getCount()) {
            completeButtonListener.updateDeleteCount(getCount());
        } else {
            completeButtonListener.updateDeleteCount(list_check.size());
        }
    }

    public void setEdit(boolean isEdit) {
        // Does nothing when the mode is unchanged. Leaving edit mode drops the selection before
        // the redraw hides the checkboxes.
        if (this.isEdit != isEdit) {
            this.isEdit = isEdit;
            if (!this.isEdit) {
                list_check.clear();
            }
            notifyDataSetChanged();
        }
    }

    public void setSelectAll(boolean isSelectAll) {
        if (isSelectAll) {
            // Reports the full count first, then adds every item the manager holds that is not
            // already checked.
            completeButtonListener.updateDeleteCount(getCount());

            for (int i = 0; i < getCount(); i++) {
                Download info = (Download) getItem(i);

                if (!list_check.contains(info)) {
                    list_check.add(info);
                }
            }
        } else {
            completeButtonListener.updateDeleteCount(0);
            list_check.clear();
        }
        notifyDataSetChanged();
    }

    public int getSelectListSize() {
        if (list_check != null && list_check.size() > 0) {
            return list_check.size();
        }
        return 0;
    }

    public void delete() {
        // Only a non-empty selection is removed; otherwise a toast asks the user to check
        // something first.
        if (list_check != null && list_check.size() > 0) {
            try {
                for (int i = 0; i < list_check.size(); i++) {
                    // Each checked item is removed through the manager. If one throws
                    // SQLException, the loop stops, list_check and the reported count stay as they
                    // were, and the list is still redrawn.
                    downloadManager.removeDownload(list_check.get(i));
                }

                // Read after the removals, so the complete button reflects what the manager still
                // holds.
                int count = getCount();

                completeButtonListener.updateCompleteButton(count > 0);

                list_check.clear();
                completeButtonListener.updateDeleteCount(0);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
        } else {
            SystemTools.show_msg(mContext, "您还没有勾选要删除的节目！");
        }
    }

    public void setUpdateCompleteButtonListener(UpdateCompleteButtonListener mListener) {
        this.completeButtonListener = mListener;
    }

    /**
     * Turns every download event into a redraw of the one row whose holder is in userTag; the
     * event arguments are not used.
     */
    private class DownloadRequestCallBack extends RequestCallBack<File> {

        @SuppressWarnings("unchecked")
        private void refreshListItem() {
            // userTag is null until getView has attached a holder to this callback, so events
            // before that draw nothing.
            if (userTag == null) {
                return;
            }
            WeakReference<DownloadItemViewHolder> tag = (WeakReference<DownloadingListAdapter.DownloadItemViewHolder>) userTag;
            DownloadItemViewHolder holder = tag.get();
            // The holder may already be collected, since only a weak reference is held; the event
            // is then dropped.
            if (holder != null) {
                holder.refresh();
            }
        }

        @Override
        public void onStart() {
            refreshListItem();
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            refreshListItem();
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            refreshListItem();
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            refreshListItem();
        }

        @Override
        public void onCancelled() {
            refreshListItem();
        }
    }

    /**
     * Caches one row of fragment_download_caching_item and owns its stop and remove buttons.
     * downloadInfo is the item that refresh draws.
     */
    public class DownloadItemViewHolder {
        /**
         * 下载文件信息
         */
        private Download downloadInfo;
        /**
         * item_image:item 图片
         */
        private SimpleDraweeView image;

        /**
         * Child views are package-visible; getView reads stopBtn and removeBtn directly to set
         * their tags.
         */
        TextView label;
        TextView state;
        TextView download_state;
        ProgressBar progressBar;
        TextView progressLabel;
        ImageView stopBtn;
        Button removeBtn;

        /**
         * delete_check:图片多选框
         */
        private CheckBox delete_check;

        /**
         * Looks up the child views and installs the button listeners once per inflated row. Each
         * listener reads the current item from the clicked view's tag, not from the holder.
         */
        public DownloadItemViewHolder(Download infos, View view) {
            downloadInfo = infos;
            label = (TextView) view.findViewById(R.id.download_label);
            image = (SimpleDraweeView) view.findViewById(R.id.image);
            state = (TextView) view.findViewById(R.id.download_state);
            progressBar = (ProgressBar) view.findViewById(R.id.download_pb);
            progressLabel = (TextView) view.findViewById(R.id.download_size);
            download_state = (TextView) view.findViewById(R.id.download_text);
            stopBtn = (ImageView) view.findViewById(R.id.download_stop_btn);

            stopBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Download downloadInfo = (Download) v.getTag();
                    // The stored state string must be a State constant name, or valueOf throws.
                    HttpHandler.State state = HttpHandler.State.valueOf(downloadInfo.getState());
                    // A waiting, started or loading download is stopped. A cancelled or failed one
                    // is resumed with a new callback. Any other state, such as SUCCESS, is
                    // ignored.
                    switch (state) {
                        case WAITING:
                        case STARTED:
                        case LOADING:
                            try {
                                downloadManager.stopDownload(downloadInfo);
                            } catch (SQLException e) {
                                Log.i("my_log", e.getMessage(), e);
                            }
                            notifyDataSetChanged();
                            break;
                        case CANCELLED:
                        case FAILURE:
                            try {
                                downloadManager.resumeDownload(downloadInfo, new DownloadRequestCallBack());
                            } catch (SQLException e) {
                                Log.i("my_log", e.getMessage(), e);
                            }
                            notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });

            // Removes the tagged item through the manager, then redraws. On SQLException the list
            // is not redrawn.
            removeBtn = (Button) view.findViewById(R.id.download_remove_btn);
            removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Download downloadInfo = (Download) v.getTag();
                    try {
                        downloadManager.removeDownload(downloadInfo);
                        notifyDataSetChanged();
                    } catch (SQLException e) {
                        Log.i("my_log", e.getMessage(), e);
                    }
                }
            });

            delete_check = (CheckBox) view.findViewById(R.id.checkbox);
        }

        /**
         * getView calls this after refresh, so a non-empty title replaces the file name that
         * refresh put on the label. The image is set only for a non-empty URL, and the checkbox
         * shows only in edit mode.
         */
        private void init(boolean mIsEdit, Download info) {
            if (delete_check != null) {
                delete_check.setVisibility(mIsEdit ? View.VISIBLE : View.GONE);
            }

            if (info != null) {
                if (!TextUtils.isEmpty(info.getImage()) && image != null) {
                    image.setImageURI(Uri.parse(info.getImage()));
                }
                if (!TextUtils.isEmpty(info.getTitle()) && label != null) {
                    label.setText(info.getTitle());
                }
            }

        }

        /**
         * Points a recycled holder at a new item before redrawing. Callbacks call refresh instead
         * and keep the stored item.
         */
        public void update(Download downloadInfo) {
            this.downloadInfo = downloadInfo;
            this.refresh();
        }

        /**
         * Redraws the label, state text, size text, progress bar and stop button from
         * downloadInfo.
         */
        public void refresh() {
            if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getFileName()) && label != null) {
                label.setText(downloadInfo.getFileName());
            }

            if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getState()) && state != null) {
                state.setText(downloadInfo.getState());
            }

            if (downloadInfo != null && progressLabel != null) {
                // Shows "downloaded/total" through StringUtils.generateFileSize, with a null
                // progress or length counted as 0.
                progressLabel.setText(StringUtils.generateFileSize(downloadInfo.getProgress() == null ? 0 : downloadInfo.getProgress())
                        + "/" + StringUtils.generateFileSize(downloadInfo.getFileLength() == null ? 0 : downloadInfo.getFileLength()));
            }

            if (downloadInfo != null) {
                if (progressBar != null) {
                    // The percentage is progress times 100, divided by the length, with integer
                    // division. For example, 512 of 2048 bytes gives 25. A null progress counts as
                    // 0, and a null or zero length as 1.
                    progressBar.setProgress((int) ((downloadInfo.getProgress() != null
                            ? downloadInfo.getProgress() : 0) * 100 / (downloadInfo.getFileLength() == null || downloadInfo.getFileLength() == 0 ? 1 : downloadInfo.getFileLength())));
                }
            } else {
                // With no item, the bar is reset to 0.
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
            }

            // The button is shown and the text set to "caching" before the switch. States without
            // a case of their own keep those defaults.
            if (stopBtn != null && download_state != null) {
                stopBtn.setVisibility(View.VISIBLE);
                download_state.setText("缓存中");
                // downloadInfo is dereferenced here without the null check used above, so this
                // part requires a non-null item with a valid State name.
                HttpHandler.State state = HttpHandler.State.valueOf(downloadInfo.getState());
                switch (state) {
                    // Waiting, started and loading all show the download drawable with the
                    // "caching" text.
                    case WAITING:
                        stopBtn.setBackgroundResource(R.drawable.list_btn_download);
                        download_state.setText("缓存中");
                        break;
                    case STARTED:
                        stopBtn.setBackgroundResource(R.drawable.list_btn_download);
                        download_state.setText("缓存中");
                        break;
                    case LOADING:
                        stopBtn.setBackgroundResource(R.drawable.list_btn_download);
                        download_state.setText("缓存中");
                        break;
                    // A cancelled download shows the wait drawable and the "waiting" text.
                    case CANCELLED:
                        stopBtn.setBackgroundResource(R.drawable.list_btn_wait);
                        download_state.setText("等待中");
                        break;
                    // A failed download shows the wait drawable and the "retry" text; a tap on the
                    // button resumes it.
                    case FAILURE:
                        stopBtn.setBackgroundResource(R.drawable.list_btn_wait);
                        download_state.setText("重试");
                        break;
                    // For a finished item, the complete button is enabled whenever the manager
                    // holds at least one item. This runs on every refresh of such a row.
                    case SUCCESS:
                        int count = getCount();

                        completeButtonListener.updateCompleteButton(count > 0);
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
