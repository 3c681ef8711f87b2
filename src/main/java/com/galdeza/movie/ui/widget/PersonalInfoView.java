/*
 * A profile header view that fills itself from a MoviePeople model. The constructor inflates
 * movie_people_personal into this layout, binds the fields and hooks the follow image to onClick.
 * setData then writes the name, region, time and description texts and loads the avatar into
 * ivHead with Glide. Tapping follow only shows a short toast and changes no state.
 */
package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.MoviePeople;
import com.galdeza.movie.util.ToastUtil;

public class PersonalInfoView extends RelativeLayout implements View.OnClickListener {
    @Bind(R.id.iv_personal_bg)
    ImageView ivPersonalBg;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.layout_type)
    LinearLayout layoutType;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.iv_follow)
    ImageView ivFollow;
    @Bind(R.id.tv_des)
    TextView tvDes;

    /**
     * The last value passed to setData, kept even when it is null.
     */
    private MoviePeople data;

    public PersonalInfoView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout as children of this
        // RelativeLayout, so the bind on the next line finds the views inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_people_personal, this);
        ButterKnife.bind(this, view);
        // Registered after binding, because ivFollow is null until ButterKnife has filled it.
        ivFollow.setOnClickListener(this);
    }

    public void setData(MoviePeople data) {
        this.data = data;
        // A null model returns without touching the views, so the texts and image from an earlier
        // call stay visible.
        if (this.data!=null){
            tvName.setText(data.getRet().getAuthorName());
            tvCity.setText(data.getRet().getRegion());
            tvDate.setText(data.getRet().getAuthorTime());
            tvDes.setText(data.getRet().getDes());
            // The picture string is parsed into a Uri and Glide loads it asynchronously into the
            // round-trip-free ivHead slot.
            Glide.with(getContext()).load(Uri.parse(data.getRet().getAuthorPic())).into(ivHead);
        }
    }

    @Override
    public void onClick(View v) {
        // Only iv_follow is registered with this listener, so other ids reach no case and do
        // nothing.
        switch (v.getId()) {

            case R.id.iv_follow:
                ToastUtil.getShortToastByString(getContext(),"已关注");
                break;
        }
    }
}
