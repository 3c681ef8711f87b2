package com.galdeza.shockwave.alipay;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Payment dialogs.
 */
public class BaseHelper {

	public static void showDialog(Activity context, String title, String message, int icon) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}
}
