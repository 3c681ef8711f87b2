/*
 * Checks runtime permissions and, when asked, passes a missing permission to an app-registered
 * caller that opens a permission-handling activity. It also reads whether a result Intent carries
 * the flag confirming that a permission request was handled. sPermissionHandleActivityCaller must
 * be set before any check that asks for the jump.
 */
package com.galdeza.movie.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {
    public final static int PERMIT_REQUEST_CODE_WITH_FINISH = 0x00;
    public final static int PERMIT_REQUEST_CODE_WITH_NOTHING = 0x01;

    /**
     * Implemented by the app to open its permission-handling screen for the given permission.
     */
    public interface IPermissionHandleActivityCaller {
        void jump(Activity context, String permission) throws ActivityNotFoundException;
    }

    public static IPermissionHandleActivityCaller sPermissionHandleActivityCaller = null;

    public final static String KEY_PERMISSION = "KEY_PERMISSION";
    public final static String KEY_PERMISSION_GRANT_STATUS = "KEY_PERMISSION_GRANT_STATUS";
    public final static String IS_CONFIRM_HANDLE_PERMISSION_REQUEST = "IS_CONFIRM_HANDLE_PERMISSION_REQUEST";//是否确认有处理权限相关请求

    public static boolean checkSelfPermission(Activity activity, String permission, boolean jumpPermissionHandleActivityIfNoPermission) {
        boolean ret = true;
        // Below Android M there are no runtime permissions, so ret stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ret = (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
            // After the jump the method still returns false; a missing caller, or a caller that
            // cannot find its activity, becomes a RuntimeException.
            if (!ret && jumpPermissionHandleActivityIfNoPermission) {
                if (sPermissionHandleActivityCaller == null) {
                    throw new RuntimeException("dev: permission handle activity should be well defined!");
                }
                try {
                    sPermissionHandleActivityCaller.jump(activity, permission);
                } catch (ActivityNotFoundException e) {
                    throw new RuntimeException("dev: permission handle activity should be well defined! error detail:" + e.getMessage());
                }
            }
        }
        return ret;
    }

    public static boolean checkIfHandlePermissionResult(Intent data) {
        // True only on M or later, when data is non-null and carries
        // IS_CONFIRM_HANDLE_PERMISSION_REQUEST set to true.
        return (data != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && data.getBooleanExtra(IS_CONFIRM_HANDLE_PERMISSION_REQUEST, false));
    }
}
