package com.galdeza.movie.ui.widget.emoj;

import com.galdeza.movie.ui.widget.emoj.modio.Emojicon;
import com.galdeza.movie.ui.widget.emoj.modio.People;

/**
 * Turns the emoji of a text into their tags and back, over the emoji table.
 */
public class EmojiconParser {

    /** The text as sent: each emoji of the table replaced by its tag. */
    public static String emojiText(String text) {
        for (Emojicon emojicon : People.DATA) {
            text = text.replace(emojicon.getEmoji(), emojicon.getTag());
        }
        return text;
    }

    /** The text as shown: each tag of the table replaced by its emoji. */
    static CharSequence shown(CharSequence text) {
        if (text == null || text.toString().indexOf('[') < 0) {
            return text;
        }
        String shown = text.toString();
        for (Emojicon emojicon : People.DATA) {
            shown = shown.replace(emojicon.getTag(), emojicon.getEmoji());
        }
        return shown;
    }
}
