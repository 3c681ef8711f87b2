package com.galdeza.movie.ui.widget;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galdeza.movie.ui.WebViewActivity;

/**
 * 无下划线的链接文字：点击后在应用内浏览器打开网址。
 */
public class NoLineClickSpan extends ClickableSpan {
    private final String url;
    private final String title;

    public NoLineClickSpan(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        widget.getContext().startActivity(new Intent(widget.getContext(), WebViewActivity.class)
                .putExtra("title", title).putExtra("loadURL", url));
    }
}
