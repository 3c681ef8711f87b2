/*
 * Shows in-progress downloads through DownloadingListAdapter, with the same select-all and delete
 * bar as the finished list. onCreateView gets the DownloadManager from DownloadService, wires the
 * adapter under a header row and sets the empty placeholder once from the adapter's count. After
 * that, the list is only redrawn: on resume, and on every updateCompleteButton call, which also
 * hides the bar and shows the placeholder when the adapter reports nothing left. onDestroy asks
 * the manager to back up its download info list; an SQLException is logged rather than thrown.
 */
package com.galdeza.movie.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.download.DownloadManager;
import com.galdeza.movie.download.DownloadService;
import com.galdeza.movie.ui.UpdateCompleteButtonListener;
import com.galdeza.movie.ui.adapter.DownloadingListAdapter;
import com.galdeza.movie.ui.fragment.interaction.IDeleteItem;
import com.galdeza.movie.util.FileUtils;

import java.sql.SQLException;

public class DownloadCachingFragment extends Fragment implements
		IDeleteItem,View.OnClickListener,UpdateCompleteButtonListener {
	
	private Button delete,select_all;
	
	private boolean mEditable = false;
	
	private View linear_delete_layout;
	private LinearLayout empty_layout;
	private ListView mListView;
	private Context mContext;
	private DownloadingListAdapter mCachingAdapter;
	private DownloadManager mDownloadManager;

	public static DownloadCachingFragment newInstance() {
		DownloadCachingFragment fragment = new DownloadCachingFragment();
		return fragment;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_download, container, false);
		// init must run first so that mListView, empty_layout and the buttons exist before the
		// adapter wiring below uses them.
		init(v);
		mDownloadManager = DownloadService.getDownloadManager(getActivity());
		mCachingAdapter = new DownloadingListAdapter(getActivity());
		mCachingAdapter.setUpdateCompleteButtonListener(this);
		if(mListView != null){
			// The header is added before setAdapter, as older ListView versions require.
			mListView.addHeaderView(inflater.inflate(R.layout.divider_head_line, null));
			mListView.setDividerHeight(0);
			mListView.setAdapter(mCachingAdapter);
			// The placeholder is decided once here from the adapter's initial count. Afterwards it
			// changes only through updateCompleteButton.
			if(mCachingAdapter.getCount() <= 0){
				empty_layout.setVisibility(View.VISIBLE);
			}else{
				empty_layout.setVisibility(View.GONE);
			}
		}
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_all:
			// Same toggle as the finished list: with nothing selected everything is selected,
			// otherwise the selection is cleared.
			int mCount = 0;
			if (mCachingAdapter != null) {
				mCount = mCachingAdapter.getSelectListSize();
				mCachingAdapter.setSelectAll(mCount == 0);
			}
			if (select_all != null) {
				select_all.setText(mCount == 0 ? "全部取消" : "全选");
			}
			break;
		case R.id.delete:
			if(mCachingAdapter != null)
				mCachingAdapter.delete();
			break;
		default:
			break;
		}
	}

	public void onResume() {
		super.onResume();
		if(mCachingAdapter != null)
			mCachingAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onDestroy() {
		try {
			// The backup runs only if onCreateView created both objects. An SQLException is logged
			// and destruction still completes.
			if (mCachingAdapter != null && mDownloadManager != null) {
				mDownloadManager.backupDownloadInfoList();
			}
		} catch (SQLException e) {
			Log.i("my_log", e.getMessage(), e);
		}
		super.onDestroy();
	}

	private void init(View v){
		empty_layout = (LinearLayout)v.findViewById(R.id.empty_layout);
		TextView systemInfo = (TextView)v.findViewById(R.id.download_system_info);
		// Fills the shared layout's info line with the text from FileUtils.readSystem.
		systemInfo.setText(FileUtils.readSystem(getActivity()));
		linear_delete_layout = v.findViewById(R.id.linear_delete_layout);
		linear_delete_layout.setVisibility(View.GONE);
		select_all = (Button) v.findViewById(R.id.select_all);
		select_all.setOnClickListener(this);
		delete = (Button) v.findViewById(R.id.delete);
		delete.setOnClickListener(this);
		mListView = (ListView)v.findViewById(R.id.download_list);
	}


	@Override
	public void isDeleteable(boolean editable) {
		// Ignored when the list is empty or the requested mode is already active.
		if (mCachingAdapter != null && mCachingAdapter.getCount() > 0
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
			mCachingAdapter.setEdit(editable);
			mEditable = editable;
			if (!mEditable && select_all != null) {
				select_all.setText("全选");
			}
		}
	}

	@Override
	public void updateCompleteButton(boolean hasCount) {
		// Skipped when no activity is attached, since loading the slide-out animation needs one.
		if (getActivity() != null && hasCount == false) {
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
		// Runs for both values of hasCount, so the rows redraw after every adapter callback.
		if(mCachingAdapter != null){
			mCachingAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void updateDeleteCount(int count) {
		// A count of 3 shows "删除(3)" and the cancel label; 0 restores both default labels.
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

}
