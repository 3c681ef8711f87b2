package com.galdeza.movie.ticket.view.animationlist;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.galdeza.movie.util.ImageLoadUtil;

/**
 * A list under a picture header: the subclass's adapter fills the list, the header shows the top
 * image and the action bar the title.
 */
public abstract class NoBoringActionBarActivity extends ActionBarActivity {

	private ImageView topImage;

	protected abstract BaseAdapter getAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		topImage = new ImageView(this);
		topImage.setAdjustViewBounds(true);
		list.addHeaderView(topImage, null, false);
		list.setAdapter(getAdapter());
		setContentView(list);
	}

	public void setActionBarTitle(String title) {
		getSupportActionBar().setTitle(title);
	}

	public void setTopImageUrl(String url) {
		new ImageLoadUtil().displayImage(url, topImage);
	}
}
