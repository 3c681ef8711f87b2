package com.zendarel.voiceads.utils;

/** The user's answer to a download dialog. */
public interface DownloadDialogListener {
	void onCancel();

	void onConfirm();
}
