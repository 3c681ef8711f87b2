package com.zendarel.voiceads.utils;

/**
 * A download dialog listener of a screen that goes away after the answer: a confirmed download
 * closes it, a cancelled one dismisses it.
 */
public interface AdDownloadListener extends DownloadDialogListener {
	void onCloseRequested();

	void onDismissRequested();

	@Override
	default void onConfirm() {
		onCloseRequested();
	}

	@Override
	default void onCancel() {
		onDismissRequested();
	}
}
