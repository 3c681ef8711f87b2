/*
 * A started Android service that supports no binding: onBind hands back a null binder for every
 * intent.
 */
package com.galdeza.movie.smack;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 聊天服务管理类
 */

public class ConnectionManager extends Service{

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
