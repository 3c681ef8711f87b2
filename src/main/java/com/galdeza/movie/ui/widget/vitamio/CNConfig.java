/*
 * Holds one shared aspect ratio of 16:9, about 1.78.
 */
package com.galdeza.movie.ui.widget.vitamio;

public class CNConfig {
    public static final float RATIO = 16.0f / 9;
}
