package com.zendarel.voiceads.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zendarel.voiceads.utils.ResourceUtils;

/**
 * A confirm dialog in the app's layout iflyad_diag_layout (views iflyad_diag_title,
 * iflyad_diag_negative and iflyad_diag_positive). The buttons call their listener with
 * BUTTON_NEGATIVE or BUTTON_POSITIVE, like an AlertDialog's.
 */
public class DialogBuilder {
	private final Activity activity;
	private String title;
	private String negativeText;
	private String positiveText;
	private DialogInterface.OnClickListener negativeListener;
	private DialogInterface.OnClickListener positiveListener;

	public DialogBuilder(Activity activity) {
		this.activity = activity;
	}

	public DialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		negativeText = text;
		negativeListener = listener;
		return this;
	}

	public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		positiveText = text;
		positiveListener = listener;
		return this;
	}

	public Dialog create() {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(ResourceUtils.getResourceId(activity, "layout", "iflyad_diag_layout"));
		view(dialog, "iflyad_diag_title").setText(title);
		bind(dialog, "iflyad_diag_negative", negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
		bind(dialog, "iflyad_diag_positive", positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
		return dialog;
	}

	private TextView view(Dialog dialog, String name) {
		return (TextView) dialog.findViewById(ResourceUtils.getResourceId(activity, "id", name));
	}

	private void bind(final Dialog dialog, String name, String text, final DialogInterface.OnClickListener listener,
			final int which) {
		TextView button = view(dialog, name);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(dialog, which);
				}
				dialog.dismiss();
			}
		});
	}
}
