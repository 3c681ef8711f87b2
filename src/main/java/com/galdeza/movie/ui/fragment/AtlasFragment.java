/*
 * Shows one full-screen, zoomable picture from the host PictureViewerActivity's list, chosen by
 * position. The position travels in the arguments and is read back in onCreate. onCreateView
 * inflates the layout, wires tap handling through a PhotoViewAttacher and loads the picture with
 * Glide. A tap on the picture closes the host with a slide-down animation.
 */
package com.galdeza.movie.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bluemobi.dylan.photoview.library.PhotoViewAttacher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.galdeza.movie.R;
import com.galdeza.movie.ui.PictureViewerActivity;

public class AtlasFragment extends Fragment implements View.OnClickListener {
    private PhotoViewAttacher mAttacher;
    private View view;
    private ImageView imageView;
    /**
     * Index into the host's picture list; it must be within the list's bounds when initData runs.
     */
    private int position;

    private PictureViewerActivity activity;

    /**
     * The position indexes the host activity's picture list. It is kept in the arguments so it
     * survives recreation.
     */
    public static AtlasFragment newInstance(int position) {
        AtlasFragment fragment = new AtlasFragment();
        fragment.position = position;
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_POSITION = "position";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The argument wins over the field; the field's value is used only as the default when
            // the key is absent.
            position = getArguments().getInt(ARG_POSITION, position);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_picture_slide, container, false);
        initView();
        return view;
    }

    private void initView() {
        imageView = (ImageView) view.findViewById(R.id.iv_main_pic);
        imageView.setOnClickListener(this);
        mAttacher = new PhotoViewAttacher(imageView);
        // Once the picture is shown the attacher takes the image's touches, so a tap reaches it
        // and not the click listener.
        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View v, float x, float y) {
                onClick(v);
            }
        });
        initData();
    }

    private void initData() {
        // The host must be a PictureViewerActivity, otherwise this cast throws.
        activity = (PictureViewerActivity) getActivity();
        activity.getImageList();
        Glide.with(getActivity())
                .load(activity.getImageList().getRet().getPicList().get(position).getPic())
                .crossFade()
                .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        // The drawable arrives after the attacher was built, so update makes it
                        // recompute its scaling for the new image.
                        mAttacher.update();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the picture's id closes the host; any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.iv_main_pic:
                getActivity().finish();
                // Runs right after finish, so the exit uses these animations instead of the
                // default transition.
                getActivity().overridePendingTransition(R.anim.slide_down_out, R.anim.slide_up_out);
                break;
        }
    }
}
