/*
 * Lists the downloads whose stored state is SUCCESS, ordered by media id, and lets the user either
 * play one or enter an edit mode to select and delete entries. Each onResume re-queries the
 * greenDAO download table through addData, which also switches the empty placeholder. A host
 * toggles edit mode through isDeleteable. Selection and emptiness reach this class through
 * updateDeleteCount and updateCompleteButton, via the listener registered on the adapter.
 * mEditable is shared by these paths: it blocks repeated mode changes and stops item taps from
 * starting playback while editing.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.movie.MediaPlayerActivity;
import com.galdeza.movie.R;
import com.galdeza.movie.dao.Download;
import com.galdeza.movie.dao.DownloadDao;
import com.galdeza.movie.dao.GreenDaoHelper;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.UpdateCompleteButtonListener;
import com.galdeza.movie.ui.adapter.DownloadedListAdapter;
import com.galdeza.movie.ui.fragment.interaction.IDeleteItem;
import com.galdeza.movie.util.FileUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.util.List;

public class DownloadCachedFragment extends Fragment implements
		IDeleteItem, View.OnClickListener, UpdateCompleteButtonListener, AdapterView.OnItemClickListener {

	private DownloadedListAdapter mCachedAdapter;
	private Button delete,select_all;
	/**
	 * Mirrors the adapter's edit mode. isDeleteable compares against it so that a call with the
	 * current value does nothing, and onItemClick ignores taps while it is true.
	 */
	private boolean mEditable = false;
	private View linear_delete_layout;
	private LinearLayout empty_layout;
	/**
	 * List header inflated without a parent. Because it sits at list position 0, every adapter
	 * index is one less than its list position.
	 */
	private View header_view;
	private ListView mListView;

	public static DownloadCachedFragment newInstance() {
		DownloadCachedFragment fragment = new DownloadCachedFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_download, container, false);
		header_view = inflater.inflate(R.layout.divider_head_line,null);
		init(v);
		return v;
	}

	private void init(View v){
		empty_layout = (LinearLayout)v.findViewById(R.id.empty_layout);
		TextView systemInfo = (TextView)v.findViewById(R.id.download_system_info);
		systemInfo.setText(FileUtils.readSystem(getActivity()));
		mListView = (ListView)v.findViewById(R.id.download_list);
		// The header is added before setAdapter because older ListView versions reject headers
		// added after an adapter is set.
		mListView.addHeaderView(header_view);
		mCachedAdapter = new DownloadedListAdapter(getActivity());
		mCachedAdapter.setUpdateCompleteButtonListener(this);
		mListView.setAdapter(mCachedAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setDividerHeight(0);

		linear_delete_layout = v.findViewById(R.id.linear_delete_layout);
		// The delete bar starts hidden and only appears when isDeleteable switches edit mode on.
		linear_delete_layout.setVisibility(View.GONE);
		select_all = (Button) v.findViewById(R.id.select_all);
		select_all.setOnClickListener(this);
		delete = (Button) v.findViewById(R.id.delete);
		delete.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume makes downloads that finished while the screen was away show
		// up.
		addData();
	}
	
	public void addData(){
		// Only SUCCESS rows are loaded, largest media id first; for example, ids 7, 12 and 3 are
		// listed as 12, 7, 3.
		List<Download> list = GreenDaoHelper
		.getInstance(getActivity()).getDownloadDao()
		.queryBuilder()
		.where(DownloadDao.Properties.State.eq(HttpHandler.State.SUCCESS))
		.orderDesc(DownloadDao.Properties.MediaId)
		.list();
		// A null or empty result both show the placeholder.
		if(list != null && list.size() > 0){
			empty_layout.setVisibility(View.GONE);
		}else{
			empty_layout.setVisibility(View.VISIBLE);
		}
		if(mCachedAdapter != null)
			mCachedAdapter.refreshItems(list,true);
	}

	@Override
	public void isDeleteable(boolean editable) {
		// Edit mode cannot start on an empty list, and a repeated value is ignored: calling
		// isDeleteable(true) twice runs the body once.
		if (mCachedAdapter != null && mCachedAdapter.getCount() > 0
				&& mEditable != editable) {
			if (linear_delete_layout != null) {
				linear_delete_layout.setVisibility(editable ? View.VISIBLE : View.GONE);
				linear_delete_layout
						.setAnimation(editable ? AnimationUtils.loadAnimation(
								getActivity(),
								R.anim.delete_edit_slide_in_from_bottom)
								: AnimationUtils.loadAnimation(getActivity(),
										R.anim.delete_edit_slide_out_from_bottom
										));
			}
			if(mCachedAdapter != null)
				mCachedAdapter.setEdit(editable);
			mEditable = editable;
			// Leaving edit mode resets the select-all button to its initial label.
			if (!mEditable && select_all != null) {
				select_all.setText("全选");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_all:
			// The selection count is read before toggling. A count of 0 selects everything and
			// shows the cancel label; any other count, such as 3, clears the selection and
			// restores the select-all label.
			int mCount=0;
			if(mCachedAdapter != null){
				mCount =  mCachedAdapter.getSelectListSize();
				mCachedAdapter.setSelectAll(mCount == 0);
			}
			if (select_all != null) {
				select_all.setText(mCount == 0 ? "全部取消" : "全选");
			}
			break;
		case R.id.delete:
			if(mCachedAdapter != null)
				mCachedAdapter.delete();
			break;
		default:
			break;
		}
	}

	@Override
	public void updateCompleteButton(boolean hasCount) {
		// false means the list has nothing left. Edit mode is forced off directly, because
		// isDeleteable's guard skips an empty adapter; then the bar is hidden and the placeholder
		// shown.
		if (hasCount == false) {
			mEditable = false;
			if (linear_delete_layout != null) {
				linear_delete_layout.setVisibility(View.GONE);
				linear_delete_layout.setAnimation(AnimationUtils
						.loadAnimation(getActivity(),R.anim.delete_edit_slide_out_from_bottom));
			}
			if (empty_layout != null) {
				empty_layout.setVisibility(View.VISIBLE);
			} else {
				empty_layout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void updateDeleteCount(int count) {
		// A positive count is appended to the delete label, so 2 gives "删除(2)", and select-all
		// offers cancelling. Zero restores both plain labels.
		if (count > 0) {
			if (delete != null) {
				delete.setText("删除" + "(" + count + ")");
			}
			if (select_all != null) {
				select_all.setText("全部取消");
			}
		} else {
			if(delete != null){
				delete.setText("删除");
			}
			if (select_all != null) {
				select_all.setText("全选");
			}
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(!mEditable){
			// position 0 is the list header
			if(position > 0){
				// Subtracting one skips the header, so tapping list position 3 reads adapter item
				// 2.
				Download download = (Download) mCachedAdapter.getItem(position - 1);
				HomeProgramItem item = download.toHomeProgram();
				// Playback uses the locally saved file path. The same path is passed as the video
				// URL extra, together with the media id and title.
				item.setUrl(download.getFileSavePath());
				startActivity(new Intent(getActivity(), MediaPlayerActivity.class).putExtra("vid", item.getMediaId())
						.putExtra("video_title", item.getTitle()).putExtra("video_url", download.getFileSavePath()));
			}
		}
	}

}
