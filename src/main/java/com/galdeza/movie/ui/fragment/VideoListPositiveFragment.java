/*
 * Displays the shared search layout as a fragment page; onClick is empty, so nothing here reacts
 * to taps beyond what the layout declares.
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

public class VideoListPositiveFragment extends Fragment implements View.OnClickListener {

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.search_all_fragment, null);
        ButterKnife.bind(getActivity());

        // The view kept in the field is the one returned for the framework to show.
        return view;
    }

    @Override
    public void onClick(View v) {

    }
}
