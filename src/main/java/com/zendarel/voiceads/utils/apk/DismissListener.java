/*
 * Cancel button of the styled confirm dialog. It only dismisses, leaving downloadListener set.
 */
package com.zendarel.voiceads.utils.apk;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
  DismissListener() {
    // do nothing
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    return;
  }
}
