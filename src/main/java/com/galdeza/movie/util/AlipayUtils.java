package com.galdeza.movie.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.galdeza.movie.model.ProductInfo;

/**
 * Pays a product of the open API through Alipay and tells the user Alipay's answer, as the VIP and
 * coupon pages do: "9000" paid, "8000" still being confirmed, anything else failed.
 */
public class AlipayUtils {
    private final Activity activity;

    public AlipayUtils(Activity activity) {
        this.activity = activity;
    }

    /** Prices are in fen; a package (choiceId "package") is bought for its days. */
    public void android_pay(ProductInfo product, final Activity context) {
        if (!AppUtils.isAliPayAvilible(context)) {
            ToastUtil.getLongToastByString(context, "请安装支付宝客户端");
            return;
        }
        final String orderInfo = "out_trade_no=\"" + product.getPrdId() + "_" + System.currentTimeMillis()
                + "\"&subject=\"" + product.getTitle() + "\"&body=\"" + product.getChoiceId() + ":" + product.getDays()
                + "\"&total_fee=\"" + product.getRmb() / 100f + "\"";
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
}
