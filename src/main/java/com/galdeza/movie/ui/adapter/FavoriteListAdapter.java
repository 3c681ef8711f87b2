/*
 * Shows the user's server-side favorites as RecyclerView rows and lets the user tick rows in an
 * edit mode and delete them. list_check holds the media ids currently ticked. onBindViewHolder
 * reflects that list in each checkbox, while onCheckedChanged, setSelectAll and setEditState
 * change it and report its size through completeButtonListener. delete decides whether to ask for
 * confirmation first. deleteHistory then drops the ticked rows from the list and sends one delete
 * request per id. Outside edit mode, tapping a row opens the program detail screen.
 */
package com.galdeza.movie.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.galdeza.movie.api.UserAPI;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.dao.DataResource;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.ui.UpdateCompleteButtonListener;
import com.galdeza.movie.ui.base.BaseRecyclerAdapter;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.SharedPreferencesHelper;
import com.galdeza.movie.util.StringUtils;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.UserCreateParamsUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * completeButtonListener is used without a null check wherever a count is reported, so
 * setUpdateCompleteButtonListener must run before the user can tick boxes, select all or delete.
 */
public class FavoriteListAdapter extends BaseRecyclerAdapter<DataResource>
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private boolean isEditState;
    private UpdateCompleteButtonListener completeButtonListener;

    /**
     * Media ids of ticked rows, kept free of duplicates by the contains checks before each add.
     * The list outlives view recycling, so binding restores each checkbox from it rather than from
     * the reused view's state.
     */
    private List<String> list_check = new ArrayList<>();

    private List<DataResource> dataResources;

    public FavoriteListAdapter(Context context) {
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
        final DataResource item = mItems.get(position);
        Log.e("DataResource",item.toString());
        if (!TextUtils.isEmpty(item.getImageURL())) {
            viewHolder.image.setImageURI(Uri.parse(item.getImageURL()));
        }
        viewHolder.title.setText(item.getTitle());
        viewHolder.show_time.setText("上映：" + item.getPublishTime());
        viewHolder.favorite_layout.setOnClickListener(this);
        // onClick reads this position back from the tag to pick the item.
        viewHolder.favorite_layout.setTag(position);
        viewHolder.delete_check.setVisibility(isEditState ? View.VISIBLE : View.GONE);
        // The listener and the media id tag are both set before setChecked below. When setChecked
        // flips a reused checkbox, the callback therefore sees this row's id, and its contains
        // checks make the call a no-op apart from reporting the count.
        viewHolder.delete_check.setOnCheckedChangeListener(this);
        viewHolder.delete_check.setTag(item.getMediaId());
        viewHolder.duration.setText("时长：" + StringUtils.generateTime(item.getDuration()));
        if (list_check.contains(item.getMediaId())) {
            viewHolder.delete_check.setChecked(true);
        } else {
            viewHolder.delete_check.setChecked(false);
        }
    }

    /**
     * Leaving edit mode drops every selection; entering it keeps any earlier ones. Either way all
     * rows rebind so their checkboxes show or hide.
     */
    public void setEditState(boolean isEdit) {
        isEditState = isEdit;
        if (!isEdit) {
            list_check.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Rows with an empty media id are never selected. The count sent is the size after this call
     * adds any ids.
     */
    public void setSelectAll(boolean is_all) {
        if (is_all) {
            // Example: four rows, where A has an empty id, B is already ticked, and C and D are
            // not. The loop adds C and D, and 3 is reported.
            for (int i = 0; i < mItems.size(); i++) {
                DataResource item = getItem(i);
                if (!TextUtils.isEmpty(item.getMediaId()) && !list_check.contains(item.getMediaId())) {
                    list_check.add(item.getMediaId());
                }
            }
            completeButtonListener.updateDeleteCount(list_check.size());
        } else {
            completeButtonListener.updateDeleteCount(0);
            list_check.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns 0 for a null list as well as an empty one.
     */
    public int getSelectListSize() {
        if (list_check != null && list_check.size() > 0) {
            return list_check.size();
        }
        return 0;
    }

    public void delete() {
        if (list_check != null && list_check.size() > 0) {
            // When every row is ticked, such as 5 of 5, the user must confirm first. With 3 of 5
            // ticked, the rows are deleted at once.
            if (list_check.size() == getItemCount()) {
                deleteHistoryDialog();
            } else {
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
        // A null listener on the cancel button only dismisses the dialog, so the selection stays
        // as it was.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void deleteHistory() {
        // 删除网络历史
        for(int i =0;i<list_check.size();i++){
            // Walking j downward lets remove run inside the loop without skipping the element that
            // slides into a removed slot. Every row whose id matches the ticked id is removed.
            for(int j = getList().size()-1;j>=0;j--){
                if(getItem(j).getMediaId().equals(list_check.get(i))){
                    getList().remove(getItem(j));
                }
            }

            String url = "http://api.movieapp.example/open/api/UserCenter";
            UserAPI restAPI = RestAdapterUtils.getRestAPI(url, UserAPI.class);

            // The request id is the current time in milliseconds, an underscore, and the
            // DeviceUUID value from preferences. It is passed both as a parameter and into
            // UserCreateParamsUtil.addToService.
            String timeId = System.currentTimeMillis() + "_" + new SharedPreferencesHelper(mContext).getValue("DeviceUUID");
            User userAccount = UserService.getInstance(mContext).getActiveAccountInfo();
            String userId = userAccount.getUid();

            // One request goes out per ticked id, after its rows are already gone from the list.
            // The callbacks only log, so the rows stay removed whether the server call succeeds or
            // fails.
            restAPI.addFavouriteToService(timeId, "YOUR_APP_ID", "a", userId, "del", list_check.get(i), "program", UserCreateParamsUtil.addToService(timeId, userId, "del", list_check.get(i), "program"), new Callback<ErrorMessage>() {
                @Override
                public void success(ErrorMessage errorMessage, Response response) {
                    Log.e("addFavouriteToService", response.getUrl());
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.e("addFavouriteToService", error.getMessage());
                }
            });
        }
        // Clearing only after the loop matters because the loop indexes list_check by i on every
        // pass.
        list_check.clear();
        completeButtonListener.updateDeleteCount(0);//重置已选个数
        notifyDataSetChanged();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the media id string set during binding; toString requires it to be non-null.
        Log.e("onCheckedChanged",buttonView.getTag().toString());
        if (isChecked) {
            if (!list_check.contains(buttonView.getTag())) {
                list_check.add((String) buttonView.getTag());
            }
        } else {
            if (list_check.contains(buttonView.getTag())) {
                list_check.remove(buttonView.getTag());
            }
        }

        // Both branches send the number of ticked ids, because the first runs only when that
        // number equals the row count. For example, ticking the last of three rows sends 3.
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
        // In edit mode taps do nothing. Otherwise the tag gives the row position, so tapping row 2
        // opens the detail for mItems.get(2) converted with toHomeProgram.
        if(!isEditState){
            int pos = (int) v.getTag();
            ActivityJumper.JumpToProgramDetail(mContext, mItems.get(pos).toHomeProgram());
        }
    }

    /**
     * Holds the views of one play_history_item row. The constructor fills the annotated fields
     * from the row view through ButterKnife.bind.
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
