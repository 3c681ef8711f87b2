/*
 * Shows a dialog pinned to the bottom of the screen with call and cancel buttons. The cancel
 * button dismisses the dialog itself, while the call button runs the listener the caller supplies.
 * The Dialog is returned so the caller can close it from that listener.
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

public class CallPhoneDialog {
    
    private Dialog dialog;
    private Button btn_call, btn_cancel;
    private Context mContext;

    
    public CallPhoneDialog() {
        
    }

    /**
     * 显示弹出窗口
     */
    public Dialog showDialog(Context mContext,
            View.OnClickListener itemsOnClickCall) {
        this.mContext = mContext;
        dialog = new Dialog(mContext, R.style.CustomDialogStyle);
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.call_phone_dialog, null);

        btn_call = (Button) view
                .findViewById(R.id.btn_call);
        btn_cancel = (Button) view
                .findViewById(R.id.btn_cancel);
        // This dialog, built with the transparent-frame style, is the one that is configured and
        // shown.
        dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero decor padding, bottom gravity and MATCH_PARENT width make the panel span the full
        // screen width at the bottom edge. onWindowAttributesChanged then applies the changed
        // attributes to the window.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // Taps outside the panel do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        btn_cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 设置按钮监听
        btn_call.setOnClickListener(itemsOnClickCall);

        return dialog;
    }
}
