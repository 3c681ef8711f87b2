/*
 * Stand-in for the platform's internal Predicate interface, which the served Fresco 0.14.1 was
 * built against and which later Android platforms (the host's SDK 35) no longer ship.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
