/*
 * Plain stand-in for Baidu's location SDK result (location service, not served): the place that a
 * LocationClient found.
 */
package com.baidu.location;

public class BDLocation {
    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    /** The city, or null when the options asked for no address. */
    public String getCity() {
        return city;
    }
}
