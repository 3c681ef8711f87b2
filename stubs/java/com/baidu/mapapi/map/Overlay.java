/*
 * Plain stand-in for Baidu map 2.x's Overlay (map service, not served): something shown on a
 * MapView.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}
