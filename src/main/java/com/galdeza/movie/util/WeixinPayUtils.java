package com.galdeza.movie.util;

import android.app.Activity;

import com.galdeza.movie.model.ProductInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Pays a product of the open API through WeChat Pay: registers the app with WeChat and hands it the
 * payment request; WeChat answers the app itself, so only a request WeChat refuses is told here.
 */
public class WeixinPayUtils {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private final IWXAPI api;

    public WeixinPayUtils(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, APP_ID);
        api.registerApp(APP_ID);
    }

    public void android_pay(ProductInfo product, Activity context) {
        if (!AppUtils.isWeixinAvilible(context)) {
            ToastUtil.getLongToastByString(context, "请安装微信客户端");
            return;
        }
        PayReq request = new PayReq();
        request.appId = APP_ID;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = String.valueOf(System.nanoTime());
        request.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (!api.sendReq(request)) {
            ToastUtil.show(context, "支付失败");
        }
    }
}
