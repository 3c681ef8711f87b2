package com.galdeza.movie.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galdeza.movie.Host;
import com.galdeza.movie.R;
import com.galdeza.movie.application.MovieApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheAppAndVersionAndGoesBack() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MovieApplication);
        Host host = new Host();
        Activity about = host.start(new Intent().setClassName("com.galdeza.movie", AboutUsActivity.class.getName()));
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Galdeza Movie V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        ((android.support.v7.widget.Toolbar) about.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        assertTrue(about.isFinishing());
    }
}
