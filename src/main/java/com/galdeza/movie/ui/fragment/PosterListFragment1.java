package com.galdeza.movie.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.PlayDetailActivity;

/**
 * A day's card of the older poster pages (a CMS programme): its picture, title and words; a tap
 * opens the programme in the player.
 */
public class PosterListFragment1 extends Fragment implements View.OnClickListener {

    private HomeProgramItem program;

    public static PosterListFragment1 newInstance(HomeProgramItem programItem) {
        PosterListFragment1 fragment = new PosterListFragment1();
        Bundle args = new Bundle();
        args.putSerializable("program", programItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        program = (HomeProgramItem) getArguments().getSerializable("program");
        View view = inflater.inflate(R.layout.fragment_poster_item1, container, false);
        Glide.with(this).load(Uri.parse(program.getImg())).into((ImageView) view.findViewById(R.id.poster));
        ((TextView) view.findViewById(R.id.poster_title)).setText(program.getTitle());
        ((TextView) view.findViewById(R.id.poster_subtitle)).setText(program.getSubTitle());
        ((TextView) view.findViewById(R.id.poster_desc)).setText(program.getDesc());
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), PlayDetailActivity.class).putExtra("title", program.getTitle())
                .putExtra("pic", program.getImg()).putExtra("mediaId", program.getMediaId()));
    }
}
