package com.galdeza.movie.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.AliPayBean;
import com.galdeza.movie.model.ProductInfo;

import rx.Subscriber;

/**
 * Pays a product of the open API through Alipay and tells the user Alipay's answer, as the VIP and
 * coupon pages do: the server makes the order, then "9000" paid, "8000" still being confirmed,
 * anything else failed.
 */
public class AlipayUtils {
    private final Activity activity;

    public AlipayUtils(Activity activity) {
        this.activity = activity;
    }

    public void android_pay(ProductInfo product, final Activity context) {
        if (!AppUtils.isAliPayAvilible(context)) {
            ToastUtil.getLongToastByString(context, "请安装支付宝客户端");
            return;
        }
        ApiServiceUtil.getAliPayData(context, AppUtils.userId, product.getPrdId(), "1",
                AppUtils.getChannelFromApk(context), AppUtils.getDeviceId(context)).subscribe(new Subscriber<AliPayBean>() {
            @Override
            public void onNext(AliPayBean order) {
                if (!"200".equals(order.getCode())) {
                    ToastUtil.show(context, "支付失败");
                    return;
                }
                final String orderInfo = order.getRet().getPayInfo();
                // PayTask.pay blocks until Alipay answers, so it runs off the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Result result = new Result(new PayTask(activity).pay(orderInfo));
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ("9000".equals(result.resultStatus)) {
                                    ToastUtil.show(context, "支付成功");
                                } else if ("8000".equals(result.resultStatus)) {
                                    ToastUtil.show(context, "支付结果确认中");
                                } else {
                                    ToastUtil.show(context, "支付失败");
                                }
                            }
                        });
                    }
                }).start();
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
