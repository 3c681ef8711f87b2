/*
 * Renders one barrage message as a chat bubble. The constructor looks up the background, name and
 * message views. setData then fills them, picking the background by whether the message is the
 * user's own.
 */
package com.galdeza.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galdeza.movie.ui.widget.emoj.EmojiconTextView;
import com.galdeza.libs.video.barrage.MessageView;
import com.galdeza.libs.video.barrage.model.BarrageMessage;
import com.galdeza.movie.R;

public class BarrageBaseView extends MessageView<BarrageMessage> {

    public View chat_item_bg;
    public EmojiconTextView chat_item_name;
    public EmojiconTextView chat_item_message;

    public BarrageBaseView(Context context) {
        this(context, null);
    }
    public BarrageBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public BarrageBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These lookups return null unless the superclass constructor has already inflated the
        // layout from getLayoutResource into this view.
        chat_item_bg = findViewById(R.id.chat_item_bg);
        chat_item_name = (EmojiconTextView) findViewById(R.id.chat_item_name);
        chat_item_message = (EmojiconTextView) findViewById(R.id.chat_item_message);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.galdeza_view_chat_barrage;
    }

    @Override
    public void setData(BarrageMessage data) {
        chat_item_bg.setBackgroundResource(data.isSelf()?R.drawable.galdeza_chat_on:R.drawable.galdeza_chat_off);
        // A colon is appended so the name reads as a prefix; for example, the name "host" is shown
        // as "host:".
        chat_item_name.setText(data.getName() + ":");
        chat_item_message.setText(data.getMessage());
    }
}
