/*
 * Decides whether a program may play and, when it may not, shows payment choices over the player.
 * setVipProductId stores the program, clears the shared success flag, starts the CM SDK login when
 * MovieApplication.CM_LOGIN is false, and calls checkVideoLicense. checkResponse turns a
 * CheckVideoPage into state. Code "0" hides the view and posts EventPayment with "200". Any other
 * code posts "500" and shows the VIP row, the single-purchase row or a refresh link. onClick
 * dispatches on the pressed view and, for the VIP button, on the text checkResponse wrote into it.
 */
package com.galdeza.movie.ui.widget.vitamio;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.movie.R;
import com.galdeza.movie.api.PayAPI;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.model.CheckVideoChoicesItem;
import com.galdeza.movie.model.CheckVideoPage;
import com.galdeza.movie.model.CheckVideoResult;
import com.galdeza.movie.model.EventPayment;
import com.galdeza.movie.util.CmSdkUtil;
import com.galdeza.movie.util.DeviceUuidFactory;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.ToastUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

public class CNPayOrder extends RelativeLayout implements View.OnClickListener {
    @Bind(R.id.layout_vip)
    View vipLayout;
    @Bind(R.id.layout_once)
    View onceLayout;
    @Bind(R.id.tv_pay_order_tag_vip)
    TextView tvPayOrderTagVip;
    @Bind(R.id.pay_order_btn_vip)
    Button payOrderBtnVip;
    @Bind(R.id.tv_pay_order_tag_once)
    TextView tvPayOrderTagOnce;
    @Bind(R.id.pay_order_btn_once)
    Button payOrderBtnOnce;
    @Bind(R.id.click_refresh)
    TextView clickRefresh;

    /**
     * Static, so every CNPayOrder shares one result. setVipProductId clears it, checkResponse sets
     * it, and setIsSuccess lets other code overwrite it.
     */
    public static boolean isSuccess = false;
    private VideoObejct mProgram;
    /**
     * Selects the VIP-button path in onClick and whether a failed check first shows the VIP row;
     * starts false.
     */
    private boolean isCmCont = false;
    public static boolean isOrderSuccess = false;
    /**
     * Holds the page from a "-1" response whose choices decided which buttons appear.
     */
    private CheckVideoResult mPageData;

    public CNPayOrder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The shorter constructors chain into the three-argument one, so initView runs once per
     * instance whichever constructor is used.
     */
    public CNPayOrder(Context context) {
        this(context, null);
    }

    public CNPayOrder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cnplayer_payorder, this);
        ButterKnife.bind(this, view);

        // The refresh link is wired here too, so a failed check can be retried from the overlay.
        payOrderBtnVip.setOnClickListener(this);
        payOrderBtnOnce.setOnClickListener(this);
        clickRefresh.setOnClickListener(this);
    }

    /**
     * 设置节目并检查播放鉴权
     */
    public void setVipProductId(VideoObejct program) {
        // A null program is ignored, and the previous program and flag stay as they were.
        if (program != null) {
            isSuccess = false;
            mProgram = program;
            if (!MovieApplication.CM_LOGIN) {
                CmSdkUtil.cmSdkLogin();
            }
            checkVideoLicense(program);
        }

    }

private void checkVideoLicense(VideoObejct mProgram) {
    // The device UUID and the active account's uid identify the caller; getUid is called directly,
    // so an active account must exist.
    String uuid = new DeviceUuidFactory(getContext()).getDeviceUuid().toString();
    User user = UserService.getInstance(getContext()).getActiveAccountInfo();
    String userid = user.getUid();
    PayAPI api = RestAdapterUtils.getRestAPI("http://api.video.example/open/api/lic", PayAPI.class);
}

    private boolean checkResponse(CheckVideoPage result) {
        LogUtils.LOGE("自主鉴权  response.getErrorCode()="+result.getErrorCode());
        // Error code "0" means the program may play: the overlay hides itself and EventPayment
        // carries "200".
        if (result != null && result.getErrorCode().equals("0")) {
            LogUtils.LOGD("PAY 订购关系 :" + new Gson().toJson(result));
            Log.e("check", ">>>>>>>>>>>>>>>>自主鉴权成功");
            isSuccess = true;
            setVisibility(GONE);
            EventBus.getDefault().post(new EventPayment("", "200"));
        } else {
            // On failure EventPayment carries "500", the order flag is cleared, and the rows are
            // set from the response below.
            boolean showVip = false, showOnce = false;
            LogUtils.LOGD("process video url 自主鉴权失败");
            isSuccess = false;
            setIsOrderSuccess(false);
            EventBus.getDefault().post(new EventPayment("", "500"));
            onceLayout.setVisibility(GONE);
            if (isCmCont) {
                vipLayout.setVisibility(VISIBLE);
            } else {
                vipLayout.setVisibility(GONE);
            }
            LogUtils.LOGE("process video url 非移动用户 走异网鉴权 issuccess =" + isSuccess);
            // Only a "-1" code with a non-null result page yields payment choices; anything else
            // goes to the toast-and-refresh branch.
            if (result != null && result.getErrorCode().equals("-1") && result.getResult() != null) {
                LogUtils.LOGE("process video url 走异网鉴权");
                mPageData = result.getResult();
                // Everything a choice can turn on is hidden first, so only the choices present in
                // this response become visible.
                payOrderBtnOnce.setVisibility(INVISIBLE);
                tvPayOrderTagVip.setVisibility(INVISIBLE);
                tvPayOrderTagOnce.setVisibility(INVISIBLE);
                clickRefresh.setVisibility(INVISIBLE);
                // Choices are applied in order, and member, freeCoupon and recharge all write the
                // same VIP button, so the last one wins. For example, [member, recharge] leaves
                // the button reading 续费会员 on the vip_btn_2 background.
                for (CheckVideoChoicesItem item : mPageData.getChoices()) {
                    LogUtils.LOGE("process video url 支付方式" + item.getChoiceId());
                    if (item.getChoiceId().equals("member")) {
                        showVip = true;
                        payOrderBtnVip.setText("开通VIP");
                        payOrderBtnVip.setBackgroundResource(R.drawable.btn_red_corner);
                    } else if (item.getChoiceId().equals("freeCoupon")) {
                        showVip = true;
                        payOrderBtnVip.setText("使用观影卷");
                        payOrderBtnVip.setBackgroundResource(R.drawable.btn_red_corner);
                    } else if (item.getChoiceId().equals("recharge")) {
                        showVip = true;
                        payOrderBtnVip.setText("续费会员");
                        payOrderBtnVip.setBackgroundResource(R.drawable.vip_btn_2);
                        tvPayOrderTagVip.setVisibility(VISIBLE);
                        SpannableStringBuilder builder = new SpannableStringBuilder("剩余免费卷0张");
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(0xff2fc29d);
                        // Span indexes 5 to 6 cover only the digit 0 in 剩余免费卷0张, giving it the
                        // fixed color above.
                        builder.setSpan(redSpan, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvPayOrderTagVip.setText(builder);
                    } else if (item.getChoiceId().equals("single")) {
                        showOnce = true;

                        // The once tag appears only when the single choice has at least two
                        // values. Each value is divided by 100.0f, so 1990 becomes "19.9".
                        if (item.getValues().size() >= 2) {
                            tvPayOrderTagOnce.setVisibility(VISIBLE);
                            String yunPrice = item.getValues().get(0).getValue() / 100.0f + "";
                            String unicomPrice = item.getValues().get(1).getValue() / 100.0f + "";

                        }
                        payOrderBtnOnce.setVisibility(VISIBLE);
                        payOrderBtnOnce.setText("点击购买");

                    } else if (item.getChoiceId().equals("promCode")) {
                        // promCode shows the once row but leaves the buy button as it is, so the
                        // button stays invisible unless a single choice is also present.
                        showOnce = true;
                    }
                }
                // A row with no matching choice is set to GONE, so it takes no space.
                vipLayout.setVisibility(showVip ? VISIBLE : GONE);
                onceLayout.setVisibility(showOnce ? VISIBLE : GONE);
            } else {
                LogUtils.LOGE("自主鉴权失败了   没走移动鉴权 也没走第三方鉴权");
                // The server's message is toasted when a result exists, and the refresh link is
                // left as the only action.
                if (result !=null) {
                    ToastUtil.show(getContext(), result.getErrorMessage());
                }
                vipLayout.setVisibility(GONE);
                onceLayout.setVisibility(GONE);
                clickRefresh.setVisibility(VISIBLE);
            }
        }
        // True only after error code "0".
        return isSuccess;
    }

    /**
     * Static, so the change applies to every instance.
     */
    public static void setIsSuccess(boolean cmIsSuccess) {
        isSuccess = cmIsSuccess;
    }

    public static void setIsOrderSuccess(boolean isOrderSuccess) {
        CNPayOrder.isOrderSuccess = isOrderSuccess;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_order_btn_vip:
                if (isCmCont) {
                    // Inside this branch isCmCont is true, so the test reduces to
                    // MovieApplication.isErrorCmSDK; when that is false the press is only logged.
                    if (MovieApplication.isErrorCmSDK || !isCmCont ) {
                        String tag = payOrderBtnVip.getText().toString();
                        // These strings must match the ones checkResponse writes; any other text
                        // makes the press do nothing.
                        if (tag.equals("开通VIP")||tag.equals("续费会员")) {
                            openVip();
                        } else if(tag.equals("使用观影卷")){
                            openCoupon();
                        }
                    } else {
                        LogUtils.LOGE("process video url=====移动sdk鉴权====================");
                    }
                } else {
                    String tag = payOrderBtnVip.getText().toString();
                    if (tag.equals("开通VIP")||tag.equals("续费会员")) {
                        openVip();
                    } else if(tag.equals("使用观影卷")){
                        openCoupon();
                    }
                }
                break;
            case R.id.pay_order_btn_once:
                openPay();
                break;
            case R.id.pay_order_code:
                openCode();
                break;
            case R.id.click_refresh:
                // Retrying hides the link and reruns the check with the program stored by the last
                // setVipProductId call.
                clickRefresh.setVisibility(INVISIBLE);
                checkVideoLicense(mProgram);
                break;
        }

    }

    private void openVip() {
        Logger.e("add new fragment");
        payOrderBtnVip.getText().equals("续费会员");
    }

    private void openPay() {
    }

    private void openCode() {
    }

    private void openCoupon(){
    }
}
