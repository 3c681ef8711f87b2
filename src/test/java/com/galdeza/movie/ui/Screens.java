package com.galdeza.movie.ui;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the content screens' tests. */
final class Screens {
    private Screens() {
    }

    /** Lets the main looper deliver the Observable's result. */
    static <T> T await(Observable<T> observable) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        observable.subscribe(result::set, error::set);
        for (long end = System.currentTimeMillis() + 15000; result.get() == null && error.get() == null
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }
}
