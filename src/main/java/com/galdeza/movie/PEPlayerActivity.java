package com.galdeza.movie;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * The player that DetailActivity starts for a China Mobile film: it plays the address of the
 * "url" extra (the one the SDK's auth answered) and shows the "name" extra as its title. The
 * other extras (vid, nodename, nodeid, isLive) name the content for the SDK's trackers.
 */
public class PEPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("name"));
		VideoView video = new VideoView(this);
		video.setId(R.id.video_view);
		video.setMediaController(new MediaController(this));
		setContentView(video);
		video.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
		video.start();
	}
}
