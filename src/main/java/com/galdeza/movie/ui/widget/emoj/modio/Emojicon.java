package com.galdeza.movie.ui.widget.emoj.modio;

/**
 * One emoji: its tag as messages carry it ("[1f604]": the code point in hex between brackets)
 * and the character it stands for.
 */
public class Emojicon {
    private final String tag;
    private final String emoji;

    private Emojicon(String tag, String emoji) {
        this.tag = tag;
        this.emoji = emoji;
    }

    public static Emojicon fromTag(String tag) {
        int codePoint = Integer.parseInt(tag.substring(1, tag.length() - 1), 16);
        return new Emojicon(tag, new String(Character.toChars(codePoint)));
    }

    public String getTag() {
        return tag;
    }

    public String getEmoji() {
        return emoji;
    }
}
