package com.galdeza.movie.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.ui.fragment.DownloadCachedFragment;
import com.galdeza.movie.ui.fragment.DownloadCachingFragment;
import com.galdeza.movie.ui.fragment.interaction.IDeleteItem;

/**
 * @Description 我的下载: the downloads in progress and the finished ones, each list with its edit mode.
 */
public class DownloadActivity extends BackBaseActivity {

	private static final String[] TITLES = {"缓存中", "已缓存"};
	private final Fragment[] fragments = {DownloadCachingFragment.newInstance(), DownloadCachedFragment.newInstance()};
	private boolean editing;
	private TextView edit;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.download_activity);
		setCustomTitle("我的下载");
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				Fragment fragment = (Fragment) super.instantiateItem(container, position);
				fragments[position] = fragment;
				return fragment;
			}

			@Override
			public int getCount() {
				return fragments.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TITLES[position];
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setEditing(false);
				// downloads finished while the first page showed join the finished list
				if (fragments[position] instanceof DownloadCachedFragment && fragments[position].isResumed()) {
					((DownloadCachedFragment) fragments[position]).addData();
				}
			}
		});
		((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
		edit = (TextView) findViewById(R.id.download_edit);
		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setEditing(!editing);
			}
		});
	}

	/** The edit button turns the shown list's edit mode on and off; a page change leaves it. */
	private void setEditing(boolean editing) {
		this.editing = editing;
		edit.setText(editing ? "完成" : "编辑");
		for (int i = 0; i < fragments.length; i++) {
			((IDeleteItem) fragments[i]).isDeleteable(editing && i == viewPager.getCurrentItem());
		}
	}
}
