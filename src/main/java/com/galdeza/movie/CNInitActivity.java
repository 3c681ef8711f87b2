/*
 * Acts as a gate before another activity is launched. onCreate keeps the screen on and asks
 * CNPlayerUtil.checkVitamioLibs to run its check, which reports through onInof. On success, onInof
 * posts message 0 to UIHandler. The handler builds an intent for the package and class named in
 * this activity's own extras, copies over the data and all extras, adds FROM_ME, starts that
 * intent and finishes. Any flag other than success or start shows an error toast and finishes.
 */
package com.galdeza.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.galdeza.movie.util.CNPlayerUtil;
import com.galdeza.movie.util.SystemUtil;

import java.lang.ref.WeakReference;

public class CNInitActivity extends Activity implements CNPlayerUtil.CheckMediaListener {
    /**
     * Extra key set to true on the forwarded intent, so the target can detect that it was launched
     * through this screen.
     */
    public static final String FROM_ME = "fromVitamioInitActivity";
    private UIHandler uiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        uiHandler = new UIHandler(this);

        CNPlayerUtil.checkVitamioLibs(this, this);
    }

    @Override
    public void onInof(int flag) {

        switch (flag) {
            case CNPlayerUtil.INFO_SUCCESS:
                // The handler was created in onCreate on the main thread, so the launch runs there
                // whatever thread reports success.
                uiHandler.sendEmptyMessage(0);
                break;

            // INFO_START is ignored; the activity stays open until a later flag arrives.
            case CNPlayerUtil.INFO_START:
                break;

            default:
                SystemUtil.show_msg(this, "初始化 异常");
                finish();
                break;

        }

    }

    private static class UIHandler extends Handler {
        /**
         * A weak reference, so a message still in the queue does not keep the activity alive.
         */
        private WeakReference<Context> mContext;

        public UIHandler(Context context) {
            mContext = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            CNInitActivity ctx = (CNInitActivity) mContext.get();
            switch (msg.what) {
                case 0:
                    Intent src_intent = ctx.getIntent();
                    Intent dest_intent = new Intent();
                    // The target comes from the "package" and "className" extras of the intent
                    // that started this screen.
                    dest_intent.setClassName(src_intent.getStringExtra("package"),
                            src_intent.getStringExtra("className"));
                    dest_intent.setData(src_intent.getData());
                    dest_intent.putExtras(src_intent);

                    // mark from me
                    dest_intent.putExtra(FROM_ME, true);

                    ctx.startActivity(dest_intent);
                    ctx.finish();
                    break;

                default:
                    break;
            }
        }
    }

}
