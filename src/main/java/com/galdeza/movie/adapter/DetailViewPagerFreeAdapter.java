/*
 * Supplies the two pages of a ViewPager for one movie. Page 0 inflates a text layout filled from
 * the Detailed object, and page 1 is a bare ListView. Each created view is kept in a field, and
 * destroyItem removes a view by position using those fields. getCount and getPageTitle both come
 * from the same two-entry title array, so the page count and the titles stay in step.
 */
package com.galdeza.movie.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.model.Detailed;
import com.galdeza.movie.util.SystemUtil;

/**
 * 描述：详情页ViewPager适配器
 */
public class DetailViewPagerFreeAdapter extends PagerAdapter {
    private String[] title = {"简介", "推荐"};
    private Detailed mDetailInfo;
    private View contentView;
    private ListView mRecommentListView;

    public DetailViewPagerFreeAdapter(Detailed detailInfo) {
        mDetailInfo = detailInfo;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view stored in the field rather than the object passed in, so this works
        // only while each position has at most one live view.
        if (position == 0) {
            container.removeView(contentView);
        } else {
            container.removeView(mRecommentListView);
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position == 0) {
            // A fresh view is inflated on every call and replaces the previous contentView
            // reference.
            contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.detail_content, null);
            TextView tv_content = ((TextView) contentView.findViewById(R.id.related_text));
            StringBuffer related_text = new StringBuffer();
            // The length string is parsed as whole minutes and multiplied by 60 before formatting,
            // so "120" becomes 7200 seconds; a non-numeric length throws NumberFormatException
            // here.
            related_text.append("上映：").append(mDetailInfo.getPubDate()).append("\n")
                    .append("时长：").append(SystemUtil.updateTextViewWithTimeFormat(Integer.parseInt(mDetailInfo.getLength()) * 60)).append("\n")
                    .append("导演：").append(mDetailInfo.getDirector()).append("\n")
                    .append("主演：").append(mDetailInfo.getActor()).append("\n")
                    .append("区域：").append(mDetailInfo.getRegion()).append("\n")
                    .append("剧情简介：").append(mDetailInfo.getSummary());
            tv_content.setText(related_text);
            container.addView(contentView);
            return contentView;
        } else {
            // The recommendation list is created with no adapter attached, so it shows no rows.
            mRecommentListView = new ListView(container.getContext());
            mRecommentListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            container.addView(mRecommentListView);
            return mRecommentListView;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 are valid; any other index throws ArrayIndexOutOfBoundsException.
        return title[position];
    }
}
