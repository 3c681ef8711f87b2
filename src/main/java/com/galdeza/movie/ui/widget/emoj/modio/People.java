/*
 * Holds one fixed array of Emojicon values, each built by Emojicon.fromTag from a bracketed tag.
 * The array is filled in one pass when the class is first initialized, and its order is the order
 * the entries keep wherever the array is shown by position. If any fromTag call throws during that
 * pass, class initialization fails and DATA cannot be used.
 */
package com.galdeza.movie.ui.widget.emoj.modio;

import static com.galdeza.movie.ui.widget.emoj.modio.Emojicon.fromTag;

/**
 * Only static data. The class holds no state beyond DATA and has no behaviour of its own.
 */
public class People {
    /**
     * The reference is final, but the array's elements can still be replaced, and every holder of
     * the array sees such a change. When this array is given to EmojiAdapter, the adapter's list
     * is backed by the same array, so a replaced element shows up at that position. Each tag is a
     * lowercase hexadecimal string of four or five digits in square brackets. Position in the
     * array is the only ordering, so inserting or removing an entry shifts every later position by
     * one.
     */
    public static final Emojicon[] DATA = new Emojicon[]{
            fromTag("[1f604]"), fromTag("[1f603]"), fromTag("[1f600]"), fromTag("[1f60a]")
            , fromTag("[263a]"), fromTag("[1f609]"), fromTag("[1f60d]"), fromTag("[1f618]")
            , fromTag("[1f61a]"), fromTag("[1f617]"), fromTag("[1f619]"), fromTag("[1f61c]")
            , fromTag("[1f61d]"), fromTag("[1f61b]"), fromTag("[1f633]"), fromTag("[1f601]")
            , fromTag("[1f614]"), fromTag("[1f60c]"), fromTag("[1f612]"), fromTag("[1f61e]")
            , fromTag("[1f623]"), fromTag("[1f622]"), fromTag("[1f602]"), fromTag("[1f62d]")
            , fromTag("[1f62a]"), fromTag("[1f625]"), fromTag("[1f630]"), fromTag("[1f605]")
            , fromTag("[1f613]"), fromTag("[1f629]"), fromTag("[1f62b]"), fromTag("[1f628]")
            , fromTag("[1f631]"), fromTag("[1f620]"), fromTag("[1f621]"), fromTag("[1f624]")
            , fromTag("[1f616]"), fromTag("[1f606]"), fromTag("[1f60b]"), fromTag("[1f637]")
            , fromTag("[1f60e]"), fromTag("[1f634]"), fromTag("[1f635]"), fromTag("[1f632]")
            , fromTag("[1f61f]"), fromTag("[1f626]"), fromTag("[1f627]"), fromTag("[1f608]")
            , fromTag("[1f47f]"), fromTag("[1f62e]"), fromTag("[1f62c]"), fromTag("[1f610]")
            , fromTag("[1f615]"), fromTag("[1f62f]"), fromTag("[1f636]"), fromTag("[1f607]")
            , fromTag("[1f60f]"), fromTag("[1f611]"), fromTag("[1f472]"), fromTag("[1f473]")
            , fromTag("[1f46e]"), fromTag("[1f477]"), fromTag("[1f482]"), fromTag("[1f476]")
            , fromTag("[1f466]"), fromTag("[1f467]"), fromTag("[1f468]"), fromTag("[1f469]")
            , fromTag("[1f474]"), fromTag("[1f475]"), fromTag("[1f471]"), fromTag("[1f47c]")
            , fromTag("[1f478]"), fromTag("[1f63a]"), fromTag("[1f638]"), fromTag("[1f63b]")
            , fromTag("[1f63d]"), fromTag("[1f63c]"), fromTag("[1f640]"), fromTag("[1f63f]")
            , fromTag("[1f639]"), fromTag("[1f63e]"), fromTag("[1f479]"), fromTag("[1f47a]")
            , fromTag("[1f648]"), fromTag("[1f649]"), fromTag("[1f64a]"), fromTag("[1f480]")
            , fromTag("[1f47d]"), fromTag("[1f4a9]"), fromTag("[1f525]"), fromTag("[2728]")
            , fromTag("[1f31f]"), fromTag("[1f4ab]"), fromTag("[1f4a5]"), fromTag("[1f4a2]")
            , fromTag("[1f4a6]"), fromTag("[1f4a7]"), fromTag("[1f4a4]"), fromTag("[1f4a8]")
            , fromTag("[1f442]"), fromTag("[1f440]"), fromTag("[1f443]"), fromTag("[1f445]")
            , fromTag("[1f444]"), fromTag("[1f44d]"), fromTag("[1f44e]"), fromTag("[1f44c]")
            , fromTag("[1f44a]"), fromTag("[270a]"), fromTag("[270c]"), fromTag("[1f44b]")
            , fromTag("[270b]"), fromTag("[1f450]"), fromTag("[1f446]"), fromTag("[1f447]")
            , fromTag("[1f449]"), fromTag("[1f448]"), fromTag("[1f64c]"), fromTag("[1f64f]")
            , fromTag("[261d]"), fromTag("[1f44f]"), fromTag("[1f4aa]"), fromTag("[1f6b6]")
            , fromTag("[1f3c3]"), fromTag("[1f483]"), fromTag("[1f46b]"), fromTag("[1f46a]")
            , fromTag("[1f46c]"), fromTag("[1f46d]"), fromTag("[1f48f]"), fromTag("[1f491]")
            , fromTag("[1f46f]"), fromTag("[1f646]"), fromTag("[1f645]"), fromTag("[1f481]")
            , fromTag("[1f64b]"), fromTag("[1f486]"), fromTag("[1f487]"), fromTag("[1f485]")
            , fromTag("[1f470]"), fromTag("[1f64e]"), fromTag("[1f64d]"), fromTag("[1f647]")
            , fromTag("[1f3a9]"), fromTag("[1f451]"), fromTag("[1f452]"), fromTag("[1f45f]")
            , fromTag("[1f45e]"), fromTag("[1f461]"), fromTag("[1f460]"), fromTag("[1f462]")
            , fromTag("[1f455]"), fromTag("[1f454]"), fromTag("[1f45a]"), fromTag("[1f457]")
            , fromTag("[1f3bd]"), fromTag("[1f456]"), fromTag("[1f458]"), fromTag("[1f459]")
            , fromTag("[1f4bc]"), fromTag("[1f45c]"), fromTag("[1f45d]"), fromTag("[1f45b]")
            , fromTag("[1f453]"), fromTag("[1f380]"), fromTag("[1f302]"), fromTag("[1f484]")
            , fromTag("[1f49b]"), fromTag("[1f499]"), fromTag("[1f49c]"), fromTag("[1f49a]")
            , fromTag("[2764]"), fromTag("[1f494]"), fromTag("[1f497]"), fromTag("[1f493]")
            , fromTag("[1f495]"), fromTag("[1f496]"), fromTag("[1f49e]"), fromTag("[1f498]")
            , fromTag("[1f48c]"), fromTag("[1f48b]"), fromTag("[1f48d]"), fromTag("[1f48e]")
            , fromTag("[1f464]"), fromTag("[1f465]"), fromTag("[1f4ac]"), fromTag("[1f463]")
            , fromTag("[1f4ad]")
    };
}
