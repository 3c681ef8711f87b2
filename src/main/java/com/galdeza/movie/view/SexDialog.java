/*
 * Shows a gender choice sheet at the bottom of the screen with man, woman and cancel buttons. The
 * cancel button dismisses the dialog, while both choice buttons call one listener supplied by the
 * caller. The Dialog is returned so that listener can close it after handling the choice.
 */
package com.galdeza.movie.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galdeza.movie.R;

public class SexDialog {
    
    private Dialog dialog;
    private Button btn_man, btn_woman, btn_cancel;
    private Context mContext;

    
    public SexDialog() {
        
    }

    /**
     * 显示弹出窗口
     */
    public Dialog showDialog(Context mContext,
            View.OnClickListener itemsOnClickSex) {
        this.mContext = mContext;
        dialog = new Dialog(mContext, R.style.CustomDialogStyle);
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.sex_dialog, null);

        btn_man = (Button) view
                .findViewById(R.id.btn_man);
        btn_woman = (Button) view
                .findViewById(R.id.btn_woman);
        btn_cancel = (Button) view
                .findViewById(R.id.btn_cancel);
        // This transparent-frame dialog is the one that is laid out and shown.
        dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Removing the decor padding and using bottom gravity with full width makes the sheet span
        // the bottom edge. onWindowAttributesChanged pushes these attributes to the window.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // Outside taps do not cancel the sheet.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 设置按钮监听
        btn_man.setOnClickListener(itemsOnClickSex);
        btn_woman.setOnClickListener(itemsOnClickSex);

        return dialog;
    }
}
