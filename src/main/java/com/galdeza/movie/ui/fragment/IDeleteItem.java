/*
 * Lets a caller switch an item's deletable state on or off.
 */
package com.galdeza.movie.ui.fragment;

public interface IDeleteItem{


     void isDeleteable(boolean isDeleteable);
}
