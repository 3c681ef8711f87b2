/*
 * Binds download records to list rows, where each row caches its child views in a
 * DownLoadListItemCache kept in the row's tag. A row shows a progress area or, once finished, the
 * movie's details, and in edit mode it shows a checkbox in place of the action button. Checkbox
 * changes add or remove ids in a static list shared by every instance; editAdapter toggles edit
 * mode and clears that list, and check_all_item selects or clears all rows. Tapping the action
 * button starts DownloadService and broadcasts a download or pause request, or opens the player
 * for a finished item.
 */
package com.galdeza.movie.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.MediaPlayerActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.model.Download;
import com.galdeza.movie.services.DownloadService;
import com.galdeza.movie.util.ImageLoadUtil;
import com.galdeza.movie.util.SystemUtil;
import com.gridsum.mobiledissector.MobileAppTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p/>
 * 下载列表适配器.
 */
public class DownloadAdapter extends SimpleAdapter<Download> implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private static final int img_download = R.drawable.edit_btn_download;// 下载
    private static final int img_pause = R.drawable.edit_btn_pause;// 暂停
    private static final int img_wait = R.drawable.edit_btn_wait;// 等待
    private static final int img_play = R.drawable.btn_play;// 播放
    /**
     * Holds item ids rather than positions and is static, so every adapter instance shares one
     * selection.
     */
    private static List<Integer> list_del_ids = new ArrayList<Integer>();
    private OnDownloadEditListener editListener;
    /**
     * Static and changed only by check_all_item; editAdapter and cleanDelList clear the id list
     * but leave this flag as it was.
     */
    private static boolean isAllCheck = false;
    private boolean isEdit = false;

    public interface OnDownloadEditListener {
        void onEditChange(DownloadAdapter adapter);
    }

    public void setOnDownloadEditListener(OnDownloadEditListener listener) {
        this.editListener = listener;
    }

    /**
     * Linear scan that returns the position of the first item with the given id, or -1 when no
     * item matches.
     */
    public int indexOf(int id) {
        for (Download m : list) {
            if (m.getId() == id) {
                return list.indexOf(m);
            }
        }
        return -1;
    }

    public List<Integer> getDeleteList() {
        return list_del_ids;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Stores the parent in the field inherited from SimpleAdapter.
            this.parent = parent;

            convertView = inflater.inflate(R.layout.row_media_download, parent, false);
            // The holder is created once per inflated row, while the listeners and tags below are
            // set on every call because a recycled row may now show a different item; the tags
            // must be set before change_state, whose setChecked calls fire onCheckedChanged.
            convertView.setTag(new DownLoadListItemCache(convertView));
        }

        ((DownLoadListItemCache) convertView.getTag()).download_item_del.setOnCheckedChangeListener(this);

        ((DownLoadListItemCache) convertView.getTag()).download_item_click.setOnClickListener(this);

        ((DownLoadListItemCache) convertView.getTag()).download_item_click.setTag(getItem(position));
        ((DownLoadListItemCache) convertView.getTag()).download_item_del.setTag(getItem(position).getId());

        ((DownLoadListItemCache) convertView.getTag()).change_state(isEdit, getItem(position));

        return convertView;
    }

    private static final class DownLoadListItemCache {

        /**
         * These values equal View.GONE (8) and View.VISIBLE (0).
         */
        private static final int GONE = 0x00000008;
        private static final int VISIBLE = 0x00000000;
        private TextView download_title;// 下载影片名
        private TextView download_state_tag;// 下载状态
        private RelativeLayout download_state;
        private RelativeLayout download_done;
        private ImageView download_item_click;// 进度条旁边的 图片 用于暂停 播放 下载等功能
        private CheckBox download_item_del;// 复选框 用于删除功能
        private ProgressBar download_progressbar;// 进度条
        private TextView doneTitle;// 完成界面
        private TextView playDate;// 上映时间
        private TextView rating_text;// 评分
        private RatingBar rating;// 评分
        private TextView playTime;// 时长
        ImageView imageView;
        private ImageLoadUtil image_util = new ImageLoadUtil();

        private DownLoadListItemCache(View view) {
            imageView = (ImageView) view.findViewById(R.id.image);

            download_item_click = (ImageView) view
                    .findViewById(R.id.play);

            download_item_del = (CheckBox) view.findViewById(R.id.delete);

            download_done = (RelativeLayout) view.findViewById(R.id.download_done);

            download_state = (RelativeLayout) view.findViewById(R.id.download_state);

            download_state_tag = (TextView) view.findViewById(R.id.download_state_tag);

            download_title = (TextView) view.findViewById(R.id.download_title);

            download_progressbar = (ProgressBar) view.findViewById(R.id.download_progressbar);

            doneTitle = (TextView) view.findViewById(R.id.title);
            playDate = (TextView) view.findViewById(R.id.date);
            playTime = (TextView) view.findViewById(R.id.time);
            rating_text = (TextView) view.findViewById(R.id.rating_text);
            rating = (RatingBar) view.findViewById(R.id.rating);
        }

        /**
         * Edit mode swaps the action image for the checkbox, and done swaps the progress area for
         * the finished-details block; the action image is updated only outside edit mode.
         */
        private void change(Download item, boolean edit, String tag, int click_bg, boolean done) {
            download_item_click.setVisibility(edit ? GONE : VISIBLE);
            download_item_del.setVisibility(edit ? VISIBLE : GONE);

            download_state.setVisibility(done ? GONE : VISIBLE);
            download_state_tag.setVisibility(done ? GONE : VISIBLE);
            download_progressbar.setVisibility(done ? GONE : VISIBLE);
            download_done.setVisibility(done ? VISIBLE : GONE);

            if (edit) {
                // In edit mode a row shows checked when its id is listed; otherwise it shows
                // unchecked.
                if (list_del_ids.contains(item.getId())) {
                    download_item_del.setChecked(true);
                } else
                    download_item_del.setChecked(false);
            } else {
                // Outside edit mode, unchecking a box that was checked fires onCheckedChanged,
                // which removes that row's id from the shared list.
                download_item_del.setChecked(false);
                download_item_click.setImageResource(click_bg);
            }

            if (done) {
                doneTitle.setText(item.getTitle());
                playDate.setText("上映：" + item.getPubDate());
                // Time length is in minutes, so 90 becomes 5400 seconds before formatting.
                playTime.setText("时长：" + SystemUtil.updateTextViewWithTimeFormat(item.getTimeLength() * 60));
                // The rate string is parsed and halved to fit the star bar, so "8.6" shows 4.3
                // stars, while the text keeps "8.6"; a non-numeric rate throws
                // NumberFormatException.
                rating.setRating((Float.valueOf(item.getRate()) / 2));
                rating_text.setText(item.getRate());
            } else {
                download_state_tag.setText(tag);
                // Length sets the bar maximum and size the progress, so size 250 of length 1000
                // fills a quarter of the bar.
                download_progressbar.setMax(item.getLength());
                download_progressbar.setProgress(item.getSize());
            }
        }

        private void change_state(boolean edit, Download item) {
            download_title.setText(item.getTitle());
            image_util.displayImage(item.getImage(), imageView, ImageLoadUtil.getDisplayImageOptions(R.drawable.wonderful));
            // Maps each state to its status text and action image. STARTED gets the pause image
            // because tapping pauses it, and only DONE switches to the finished layout.
            switch (item.getState()) {
                case UNKNOWN:
                    change(item, edit, "未知状态", img_download, false);
                    break;
                case STARTED:
                    change(item, edit, "", img_pause, false);
                    break;
                case WAITING:
                    change(item, edit, "正在等待.....", img_wait, false);
                    break;
                case STOPED:
                    change(item, edit, "暂停", img_download, false);
                    break;
                case DONE:
                    change(item, edit, "", img_play, true);
                    break;
                case FAILED:
                    change(item, edit, "下载出错  点击重新下载", img_download, false);
                    break;
            }
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The tag is the Integer id set in getView, so remove(item) below removes by value, not by
        // index.
        Integer item = (Integer) buttonView.getTag();
        // The indexOf guards keep the list free of duplicates when rebinding re-checks a box that
        // is already listed.
        if (isChecked && list_del_ids.indexOf(item) == -1) {
            list_del_ids.add(item);
        } else if (!isChecked && list_del_ids.indexOf(item) != -1) {
            list_del_ids.remove(item);
        }

        // Called for every change, including those caused by setChecked during rebinding.
        if (editListener != null)
            editListener.onEditChange(this);
    }

    public boolean editAdapter(List<Download> list) {
        // Calls super directly because the override below ignores refreshes while isEdit is true,
        // which it still is when leaving edit mode.
        super.refreshItems(list);
        isEdit = !isEdit;
        list_del_ids.clear();
        notifyDataSetChanged();
        // Returns the new mode: true after entering edit mode, false after leaving it.
        return isEdit;
    }

    public void cleanDelList() {
        list_del_ids.clear();
        notifyDataSetChanged();
    }

    /**
     * Fills the list with every id when selecting all and empties it when deselecting, then
     * toggles the flag.
     */
    public void check_all_item() {
        list_del_ids.clear();
        if (!isAllCheck)
            for (Download item : list)
                list_del_ids.add(item.getId());

        if (!isAllCheck)
            isAllCheck = true;
        else
            isAllCheck = false;

        notifyDataSetChanged();
    }

    public boolean isEditState() {
        return isEdit;
    }

    @Override
    public void refreshItems(Collection<Download> items) {
        // While editing, outside refreshes are dropped so that rows and selected ids stay fixed.
        if (!isEdit)
            super.refreshItems(items);
    }

    @Override
    public void onClick(View v) {

        // Only the action image, id play, has this listener.
        switch (v.getId()) {
            case R.id.play:
                Download download = (Download) v.getTag();
                // STARTED and WAITING are paused, STOPED and FAILED are resumed, and DONE opens
                // the local file; UNKNOWN does nothing even though its row shows the download
                // image.
                switch (download.getState()) {
                    case STARTED:
                        pause_item(download, v);
                        break;
                    case WAITING:
                        pause_item(download, v);
                        break;
                    case STOPED:
                        download_item(download, v);
                        break;
                    case DONE:
                        // The numeric id is turned into a string for the vid extra.
                        ShowDetailPage(download.getFilePath(), download.getId() + "", download.getTitle(), v);
                        break;
                    case FAILED:
                        download_item(download, v);
                        break;
                }
                break;
        }

    }

    private void ShowDetailPage(String filepath, String vid, String title, View v) {
        // Logs a tracking event labelled with the title before the player opens.
        MobileAppTracker.trackEvent(title, "", "下载", 1, v.getContext());

        Intent intent = new Intent(v.getContext(), MediaPlayerActivity.class);
        intent.putExtra("vid", vid);
        intent.putExtra("trackerPath", "下载");
        intent.putExtra("video_title", title);
        intent.putExtra("video_url", filepath);
        v.getContext().startActivity(intent);
    }

    private void download_item(Download item, View v) {
        send_broadcast(DownloadService.ReceiverStatus.DOWNLOAD, item, v);
    }

    private void pause_item(Download item, View v) {
        send_broadcast(DownloadService.ReceiverStatus.DOWNLOAD_PAUSE, item, v);
    }

    protected void send_broadcast(DownloadService.ReceiverStatus status, Serializable item, View v) {
        // The service is started before the broadcast is sent; status and item are attached only
        // when they are non-null.
        v.getContext().startService(new Intent(v.getContext(), DownloadService.class));
        Intent intent = new Intent();
        intent.setAction(DownloadService.receiver_download);
        if (status != null)
            intent.putExtra("status", status);

        if (item != null)
            intent.putExtra("item", item);
        v.getContext().sendBroadcast(intent);
    }
}
