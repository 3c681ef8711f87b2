package com.galdeza.movie.util;

import android.app.Activity;

import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.ProductInfo;
import com.galdeza.movie.model.WechatPayBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.Subscriber;

/**
 * Pays a product of the open API through WeChat Pay: the server makes the prepay order, which is
 * handed to WeChat unchanged; WeChat answers the app itself, so only a request WeChat refuses is
 * told here.
 */
public class WeixinPayUtils {
    private final IWXAPI api;

    public WeixinPayUtils(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }

    public void android_pay(ProductInfo product, final Activity context) {
        if (!AppUtils.isWeixinAvilible(context)) {
            ToastUtil.getLongToastByString(context, "请安装微信客户端");
            return;
        }
        ApiServiceUtil.getWechatPayData(context, AppUtils.userId, product.getPrdId(), "1",
                AppUtils.getChannelFromApk(context), AppUtils.getDeviceId(context)).subscribe(new Subscriber<WechatPayBean>() {
            @Override
            public void onNext(WechatPayBean order) {
                if (order.getCode() != 200) {
                    ToastUtil.show(context, "支付失败");
                    return;
                }
                PayReq request = new PayReq();
                request.appId = order.getRet().getAppid();
                request.partnerId = order.getRet().getPartnerid();
                request.prepayId = order.getRet().getPrepayid();
                request.packageValue = order.getRet().getExtension();
                request.nonceStr = order.getRet().getNoncestr();
                request.timeStamp = order.getRet().getTimestamp();
                request.sign = order.getRet().getSign();
                api.registerApp(request.appId);
                if (!api.sendReq(request)) {
                    ToastUtil.show(context, "支付失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getLongToastByString(context, e.getMessage());
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
