/*
 * Shows a dialog in which the user picks a package length and a payment channel, then hands the
 * choice to a payment helper. getInstance stores the node id and VIP flag in the arguments, and
 * onCreateDialog reads them back and binds the inflated layout. onActivityCreated then calls
 * initView, which hooks the channel clicks and starts an asynchronous package request. A good
 * response fills the radio group with one button per month price, each tagged with its
 * VipMonthPrice. Confirming reads the checked button's tag to build a ProductInfo, while mVipPage
 * and loadFail record the request outcome that startToPay checks first.
 */
package com.galdeza.movie.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.background.ApplicationStateMonitor;
import com.blueware.agent.android.instrumentation.Instrumented;
import com.galdeza.movie.R;
import com.galdeza.movie.api.PayAPI;
import com.galdeza.movie.application.MovieApplication;
import com.galdeza.movie.model.ProductInfo;
import com.galdeza.movie.model.VipMonthPrice;
import com.galdeza.movie.model.VipPage;
import com.galdeza.movie.model.VipPageItem;
import com.galdeza.movie.util.AlipayUtils;
import com.galdeza.movie.util.DensityUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.PayUtil;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.SystemTools;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.util.WeixinPayUtils;
import com.orhanobut.logger.Logger;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 选择开通到期日的Dialog
 */
@Instrumented
public class OrderVipDialogFragment extends DialogFragment implements View.OnClickListener , TraceFieldInterface{

    @Bind(R.id.stock_txt)
    TextView mStockText;

    @Bind(R.id.toolbar_title)
    TextView mTitle;

    @Bind(R.id.rg_choose_days)
    RadioGroup mRadioGroupChooseDay;

    @Bind(R.id.radio_alipay)
    RadioButton mRadioAlipay;

    @Bind(R.id.choose_alipay)
    View mChooseAlipay;

    @Bind(R.id.radio_wxpay)
    RadioButton mRadioWXpay;

    @Bind(R.id.choose_wxpay)
    View mChooseWXpay;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Set only by a response whose error code is "0". While it is null, the packages are either
     * still loading or failed to load.
     */
    private VipPage mVipPage;

    /**
     * The first item of the loaded page; its title and product id go into every order built here.
     */
    private VipPageItem mVipPageItem;

    private String mamNodeId = "";

    /**
     * Only passed into ProductInfo, as "1" or "0"; it does not change what the dialog shows.
     */
    private boolean isVip;
    /**
     * 是否是支付宝支付
     */
    private boolean isAlipayChecked = false;

    /**
     * Set when the response is null or has an error code other than "0". This lets startToPay tell
     * a failed load apart from one still running.
     */
    private boolean loadFail = false;

    /**
     * mamNodeId is the id used to load the packages. isVip is forwarded with the order. Both are
     * kept in the arguments too, so a recreated dialog has them.
     */
    public static OrderVipDialogFragment getInstance(String mamNodeId, boolean isVip) {
        OrderVipDialogFragment dialog = new OrderVipDialogFragment();
        dialog.mamNodeId = mamNodeId;
        dialog.isVip = isVip;
        Bundle args = new Bundle();
        args.putString("mamNodeId", mamNodeId);
        args.putBoolean("isVip", isVip);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments are read back because a fragment recreated by the system is built with the
        // no-argument constructor, which loses the fields set in getInstance.
        if (getArguments() != null) {
            mamNodeId = getArguments().getString("mamNodeId");
            isVip = getArguments().getBoolean("isVip");
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 获取LayoutInflater对象
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(getLayoutRes(), null);
        // Bound here so the fields are ready before onActivityCreated runs initView. A layout
        // missing any required id makes this call throw.
        ButterKnife.bind(this, view);

        builder.setView(view);
        return builder.create();
    }

    @OnClick(R.id.btn_cancel)
    void onCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_ok)
    void onConfirm() {
        // The dialog closes after startToPay whatever happened there, including when only a
        // loading or failure toast was shown.
        startToPay();
        dismiss();
    }

    @Override
    public void onDestroy() {
        // Clears the bound fields, so a response arriving after this point finds progressBar and
        // the other null-checked views already null.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * A subclass may return another layout, but it must still contain every id the view binder
     * requires.
     */
    protected int getLayoutRes() {
        return R.layout.fragment_order_vip;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }


    private void initView() {
        if (mTitle != null) {
            mTitle.setText("支付观看");
        }
        if (mRadioAlipay != null) {
            mRadioAlipay.setOnClickListener(this);
        }
        if (mChooseAlipay != null) {
            mChooseAlipay.setOnClickListener(this);
        }
        if (mRadioWXpay != null) {
            mRadioWXpay.setOnClickListener(this);
        }
        if (mChooseWXpay != null) {
            mChooseWXpay.setOnClickListener(this);
        }
        // The request is made from here, so a recreated dialog fetches the packages again.
        loadProductInfo(mamNodeId);
    }

    private void loadProductInfo(String vipProductId) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        PayAPI payAPI = RestAdapterUtils.getRestAPI("http://api.movie-service.example/open/api/pom", PayAPI.class);
        payAPI.getVipPackagesByVideo("003_002",
                                     "a",
                                     vipProductId,
                                     PayUtil.getVipPackageByVideo(vipProductId),
                                     new Callback<VipPage>() {
                                         @Override
                                         public void success(VipPage vipPage, Response response) {
                                             // The progress bar is hidden on both success and
                                             // failure. On failure only the URL is logged and
                                             // nothing else changes.
                                             Log.e("responseurl",response.getUrl());
                                             if (progressBar != null) {
                                                 progressBar.setVisibility(View.GONE);
                                             }
                                             // A null page falls to the else branch, so it counts
                                             // as a failed load, just like an error code other
                                             // than "0".
                                             if (vipPage != null&&vipPage.getErrorCode().equals("0")) {
                                                 mVipPage = vipPage;
                                                 showProductInfo(vipPage);
                                             } else {
                                                 LogUtils.LOGE("order get vip product info error");
                                                 loadFail = true;
                                             }
                                         }

                                         @Override
                                         public void failure(RetrofitError error) {
                                             Logger.e(error.getUrl());
                                             if (progressBar != null) {
                                                 progressBar.setVisibility(View.GONE);
                                             }
                                         }
                                     });
    }

    private void showProductInfo(VipPage vipPage) {

        // An empty result list closes the dialog, since there is no package to offer.
        if (vipPage.getResult().size() <= 0) {
            dismiss();
        } else {

            // Only the first package is offered; any further items in the result are ignored.
            VipPageItem vipPageItem = vipPage.getResult().get(0);

            mVipPageItem = vipPageItem;

            if (mStockText != null) {
                mStockText.setText(vipPageItem.getTitle());
            }

            //添加价格信息
            mRadioGroupChooseDay.removeAllViews();

            // Eight dp converted to pixels, used as the margin on every side of each price button.
            int margins = (int) DensityUtils.dp2px(getActivity(), 8);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(margins, margins, margins, margins);

            for (VipMonthPrice vipMonthPrice : vipPageItem.getMonthPrice()) {

                RadioButton radioButton = new RadioButton(getActivity());
                radioButton.setButtonDrawable(R.drawable.agree_selector);

                radioButton.setText(getPriceSpanString(vipMonthPrice));

                // The tag carries the price object, so the pay methods can recover the chosen days
                // and price from the checked button alone.
                radioButton.setTag(vipMonthPrice);

                mRadioGroupChooseDay.addView(radioButton, layoutParams);

            }

            // The RadioGroup gives each added button without an id a generated one. Checking the
            // first child's id therefore preselects the first price.
            mRadioGroupChooseDay.check(mRadioGroupChooseDay.getChildAt(0).getId());
        }
    }

    private SpannableString getPriceSpanString(VipMonthPrice vipMonthPrice) {

        // With integer values, days 90 and price 6000 give 90/30 = 3 and 6000/100 = 60, so the
        // text is 3个月60元. Because 90 exceeds 30, the suffix adds 6000*3/(90*10) = 20, making
        // (20元/月).
        String priceDesc = String.format("%s个月%s元", vipMonthPrice.getDays() / 30, vipMonthPrice.getPrice() / 100);

        // Marks the end of the base text; only what is appended after this point gets coloured.
        int unitPosition = priceDesc.length();

        // Packages of 30 days or fewer get no per-month suffix, so the span set below covers an
        // empty range.
        if (vipMonthPrice.getDays() > 30) {
            priceDesc = priceDesc.concat("(" + vipMonthPrice.getPrice() * 3 / (vipMonthPrice.getDays() * 10) + "元/月)");
        }

        SpannableString spannableString = new SpannableString(priceDesc);

        // getResources needs the fragment to be attached. When it is not, the text is returned
        // without colour.
        if (isAdded()) {
            spannableString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.text_yellow_color)),
                    unitPosition, spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    @Override
    public void onClick(View v) {
        // Both the radio button and its surrounding row select the same channel. The two radio
        // buttons are kept mutually exclusive by hand here, and the flag read by startToPay is set
        // alongside them.
        switch (v.getId()) {

            case R.id.choose_alipay:
            case R.id.radio_alipay:
                isAlipayChecked = true;
                if (mRadioAlipay != null) {
                    mRadioAlipay.setChecked(true);
                }
                if (mRadioWXpay != null) {
                    mRadioWXpay.setChecked(false);
                }
                break;
            case R.id.choose_wxpay:
            case R.id.radio_wxpay:
                isAlipayChecked = false;
                if (mRadioAlipay != null) {
                    mRadioAlipay.setChecked(false);
                }
                if (mRadioWXpay != null) {
                    mRadioWXpay.setChecked(true);
                }
                break;

            default:
                break;
        }
    }

    private void startToPay() {
        if (mVipPage == null) {
            // With no page yet, the toast tells a failed load apart from one still running.
            if (loadFail) {
                ToastUtil.show(getActivity(), "支付信息加载失败.");
            } else {
                ToastUtil.show(getActivity(), "正在加载支付信息请稍等.");
            }
        } else {
            // isAlipayChecked starts false, so startPayByWXpay is taken unless the user picked the
            // other channel.
            if (isAlipayChecked) {
                startPayByAlipay();
            } else {
                startPayByWXpay();
            }
        }
    }

    private void startPayByAlipay() {

        // The checked id comes from the preselection in showProductInfo or from a later tap by the
        // user. Its tag is the VipMonthPrice set there.
        RadioButton radioButton = (RadioButton) mRadioGroupChooseDay.findViewById(mRadioGroupChooseDay.getCheckedRadioButtonId());
        VipMonthPrice vipMonthPrice = (VipMonthPrice) radioButton.getTag();

        // The price and days come from the chosen month price and the title and id from the loaded
        // item; the VIP flag is sent as "1" or "0".
        ProductInfo product = new ProductInfo(mVipPageItem.getTitle(),
                                              mVipPageItem.getPrdId(),
                                              vipMonthPrice.getPrice(),
                                              vipMonthPrice.getDays(),
                                              isVip ? "1" : "0");

        new AlipayUtils(getActivity()).android_pay(product, getActivity());
        SystemTools.show_msg(MovieApplication.getContext(), "尊敬的VIP：畅通无阻看大片，就是给您最好的爱");
    }

    private void startPayByWXpay() {

        // Builds the same ProductInfo as startPayByAlipay; only the helper that receives it
        // differs.
        RadioButton radioButton = (RadioButton) mRadioGroupChooseDay.findViewById(mRadioGroupChooseDay.getCheckedRadioButtonId());
        VipMonthPrice vipMonthPrice = (VipMonthPrice) radioButton.getTag();

        ProductInfo product = new ProductInfo(mVipPageItem.getTitle(),
                                              mVipPageItem.getPrdId(),
                                              vipMonthPrice.getPrice(),
                                              vipMonthPrice.getDays(),
                                              isVip ? "1" : "0");

        new WeixinPayUtils(getActivity()).android_pay(product, getActivity());
        SystemTools.show_msg(MovieApplication.getContext(), "尊敬的VIP：畅通无阻看大片，就是给您最好的爱");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports this fragment's start to the application state monitor. onStop reports the
        // matching stop.
        ApplicationStateMonitor.getInstance().activityStarted();
    }


    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
