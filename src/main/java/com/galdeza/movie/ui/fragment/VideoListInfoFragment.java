/*
 * Inflates the search_all_fragment layout and returns it without loading any data.
 * ButterKnife.bind is given the host activity, and onClick does nothing.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galdeza.movie.R;

/**
 * desc:视频列表页面
 */
public class VideoListInfoFragment extends Fragment implements View.OnClickListener {

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.search_all_fragment, null);
        ButterKnife.bind(getActivity());
        return view;
    }

    @Override
    public void onClick(View v) {
    }


}
