/*
 * A payment screen with two buttons bound through ButterKnife's OnClick. One button starts an
 * Alipay payment and the other a weixin payment. onCreate sets the layout and title and reports
 * app start to Umeng.
 */
package com.galdeza.movie.ui;

import android.os.Bundle;

import butterknife.OnClick;

import com.galdeza.movie.R;
import com.galdeza.movie.ui.base.BackBaseActivity;
import com.galdeza.movie.util.AlipayUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.WeixinPayUtils;
import com.umeng.message.PushAgent;

public class PaymentActivity extends BackBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        setCustomTitle("支付");
        PushAgent.getInstance(this).onAppStart();
    }
    @OnClick(R.id.btnAlipay)
    void alipayClick(){
        // No reference to the new object is kept and none of its methods is called, so whatever
        // happens comes from its constructor.
        new AlipayUtils(this);
    }
    @OnClick(R.id.btnWeixinPay)
    void weixinPayClick(){
        LogUtils.LOGD("Start weixin pay");
        new WeixinPayUtils(this);
    }
}
