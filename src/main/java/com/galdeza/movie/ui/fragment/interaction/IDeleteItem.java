/*
 * One callback passing a boolean; implementers decide its effect.
 */
package com.galdeza.movie.ui.fragment.interaction;

public interface IDeleteItem {
    void isDeleteable(boolean isDeleteable);

}
