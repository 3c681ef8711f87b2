/*
 * Plain stand-in for Baidu map 2.x's LocationData (map service, not served): the place of a
 * my-location marker, in degrees.
 */
package com.baidu.mapapi.map;

public class LocationData {
    public double latitude;
    public double longitude;
}
