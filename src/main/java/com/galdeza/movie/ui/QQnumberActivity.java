/*
 * Shows a contact screen whose underlined number text places a phone call when tapped.
 */
package com.galdeza.movie.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;

public class QQnumberActivity extends BackBaseActivity {
    @Bind(R.id.call)
    TextView call;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qqnumber);
        setCustomTitle("客服电话/QQ");
        // setFlags replaces every paint flag with underline alone, so flags such as anti-aliasing
        // are cleared too.
        call.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
    @OnClick(R.id.call)
    void call(){
        // ACTION_CALL dials without opening the dialer, which requires the CALL_PHONE permission.
        Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "010—55501234"));
        startActivity(dialIntent);
    }
}
