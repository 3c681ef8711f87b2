/*
 * Shows a full-screen masked confirmation dialog with back and confirm buttons. The back button
 * dismisses the dialog, and the confirm button runs the supplied listener. The Dialog is returned
 * so that listener can close it.
 */
package com.galdeza.movie.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.galdeza.movie.R;

public class UnBindPhoneDialog
{

	private Dialog dialog;
	private Button bt_back, bt_ok;
	private Context mContext;

	public UnBindPhoneDialog()
	{

	}

	/**
	 * 显示弹出窗口
	 */
	public Dialog showDialog(Context mContext,
			View.OnClickListener itemsOnClickPic)
	{
		this.mContext = mContext;
		dialog = new Dialog(mContext, R.style.mask_dialog);
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.unbind_phone_dialog, null);

		bt_back = (Button) view.findViewById(R.id.bt_back);
		bt_ok = (Button) view.findViewById(R.id.bt_ok);
		// Outside touches are ignored, so in this code only the buttons close the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		bt_back.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		// The content fills the whole window, and setContentView runs after show, on the visible
		// dialog.
		dialog.setContentView(view, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));
		dialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		// 设置按钮监听
		bt_ok.setOnClickListener(itemsOnClickPic);

		return dialog;
	}
}
