package com.galdeza.movie.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Tells a China Unicom subscriber on mobile data that the app's videos play without data
 * charges (shown by the home tabs after the order-status check).
 */
public class UnicomDialogFragment extends DialogFragment {

    public static UnicomDialogFragment getInstance() {
        return new UnicomDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("您已订购联通免流量服务，观看视频不消耗流量")
                .setPositiveButton("知道了", null)
                .create();
    }
}
