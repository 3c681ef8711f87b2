package com.galdeza.movie.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import com.galdeza.movie.R;

/**
 * The bottom dialog of a poster's long press: save the original picture, save the big picture,
 * or cancel.
 */
public class DialogUtils {
    private static Dialog dialog;

    public static void showDialog(Activity activity, View.OnClickListener itemsOnClick) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_save_picture);
        dialog.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
        dialog.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    public static Dialog getDialog() {
        return dialog;
    }
}
