/*
 * Plain stand-in for Baidu map 2.x's PopupClickListener (map service, not served): told of a tap on
 * a shown popup.
 */
package com.baidu.mapapi.map;

public interface PopupClickListener {
    void onClickedPopup(int index);
}
