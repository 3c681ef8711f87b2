/*
 * An empty class that declares no fields, methods or supertype.
 */
package com.galdeza.movie.ui.widget.interaction;

public class InteractionRadioView {
}
