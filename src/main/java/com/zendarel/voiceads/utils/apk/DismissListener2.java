/*
 * Cancel button of the styled network alert. It only dismisses, leaving downloadListener set.
 */
package com.zendarel.voiceads.utils.apk;

import android.content.DialogInterface;

final class DismissListener2 implements DialogInterface.OnClickListener {
  DismissListener2() {
    // do nothing
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
