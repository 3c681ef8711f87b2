/*
 * Shows a full-screen masked dialog that displays a caller-supplied message, with back and confirm
 * buttons. The back button dismisses the dialog, and the confirm button runs the given listener.
 * The Dialog is returned so the caller can dismiss it afterwards.
 */
package com.galdeza.movie.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.movie.R;

public class RightDialog
{

	private Dialog dialog;
	private Button bt_back, bt_delete_ok;
	private Context mContext;
	private TextView tv_title;
	private String title;

	public RightDialog()
	{

	}

	/**
	 * 显示弹出窗口
	 */
	public Dialog showDialog(Context mContext,
			View.OnClickListener deleteAllOnClickPic,String title)
	{
		this.mContext = mContext;
		this.title = title;
		dialog = new Dialog(mContext, R.style.mask_dialog);
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.right_dialog, null);

		bt_back = (Button) view.findViewById(R.id.bt_back);
		bt_delete_ok = (Button) view.findViewById(R.id.bt_delete_ok);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		// The message comes from the title argument, which is also kept in a field.
		tv_title.setText(title);
		dialog.setCanceledOnTouchOutside(false);
		// The dialog is shown before setContentView, so its content is swapped into the visible
		// window.
		dialog.show();
		bt_back.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		dialog.setContentView(view, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));
		dialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		// 设置按钮监听
		bt_delete_ok.setOnClickListener(deleteAllOnClickPic);

		return dialog;
	}

}
