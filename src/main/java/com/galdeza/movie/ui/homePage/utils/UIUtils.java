package com.galdeza.movie.ui.homePage.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galdeza.movie.application.MovieApplication;

public class UIUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        Toast.makeText(MovieApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static String getString(int id) {
        return MovieApplication.getContext().getString(id);
    }

    /** Runs the task on the main thread: at once when already there, else posted to it. */
    public static void postTaskSafely(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
