package com.galdeza.movie.ui.widget.emoj;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input box of a chat: emoji are typed in as characters and sent as their tags.
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The typed text as sent: its emoji as tags. */
    public static String convert(String text) {
        return EmojiconParser.emojiText(text);
    }
}
