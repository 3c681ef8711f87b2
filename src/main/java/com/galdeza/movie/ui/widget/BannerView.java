package com.galdeza.movie.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.model.HomeProgramItem;
import com.galdeza.movie.ui.base.SimplePagerAdapter;
import com.galdeza.movie.util.ActivityJumper;
import com.galdeza.movie.util.DeviceUtils;

import java.util.List;

/**
 * A carousel of CMS programs (a page's banner): one picture a page, looping; a tap opens the
 * program.
 */
public class BannerView extends RelativeLayout {
    private final ViewPager mViewPager;

    public BannerView(Context context) {
        super(context);
        mViewPager = new ViewPager(context);
        mViewPager.setId(R.id.viewpager);
        int width = DeviceUtils.getScreenWidth(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2));
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, width / 2));
    }

    public void setData(final List<HomeProgramItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mViewPager.setAdapter(new SimplePagerAdapter<HomeProgramItem>(list) {
            @Override
            public int getCount() {
                return list.size() > 1 ? Integer.MAX_VALUE : 1;
            }

            @Override
            public View getItemView(ViewGroup container, int position) {
                final HomeProgramItem item = getList().get(position % getList().size());
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setContentDescription(item.getTitle());
                if (item.getImg() != null) {
                    Glide.with(getContext()).load(Uri.parse(item.getImg())).into(image);
                }
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityJumper.JumpToProgramDetail(getContext(), item);
                    }
                });
                return image;
            }
        });
        mViewPager.setCurrentItem(list.size() > 1 ? 500 - 500 % list.size() : 0);
    }

    public void showNextPage() {
        if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }
}
