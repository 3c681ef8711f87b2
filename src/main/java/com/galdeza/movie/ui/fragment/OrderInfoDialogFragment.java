/*
 * Shows a pay-to-watch dialog for one product and starts an Alipay or WX payment for it.
 * getInstance stores the product ID, VIP flag, title and poster, and onCreateDialog inflates the
 * layout and binds its views. Each onStart fills the header, poster and title, then requests
 * product details from the pay API. A successful reply with error code "0" is stored in
 * mProductInfo and its price is displayed. On confirm, startToPay uses that stored product with
 * the payment method picked through onClick, and shows a toast instead if the product has not
 * loaded yet or failed to load.
 */
package com.galdeza.movie.ui.fragment;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.background.ApplicationStateMonitor;
import com.blueware.agent.android.instrumentation.Instrumented;
import com.galdeza.movie.R;
import com.galdeza.movie.api.PayAPI;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.model.ProductInfo;
import com.galdeza.movie.util.AlipayUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.PayUtil;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.ToastUtil;
import com.galdeza.movie.util.WeixinPayUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@Instrumented
public class OrderInfoDialogFragment extends DialogFragment implements View.OnClickListener, TraceFieldInterface {
    /**
     * Values are set in getInstance and also kept in the arguments bundle, from which
     * onCreateDialog restores them when the fragment is recreated.
     */
    private String mVipProductId = "";
    private String mMovieTitle = "";
    private String mMoviePoster = "";
    private boolean isAlipayChecked = false;
    private ProductInfo mProductInfo;
    private boolean loadFail = false;
    private boolean isVip;

    @Bind(R.id.choose_alipay)
    View mChooseAlipay;
    @Bind(R.id.choose_wxpay)
    View mChooseWXpay;
    @Bind(R.id.radio_alipay)
    RadioButton mRadioAlipay;
    @Bind(R.id.radio_wxpay)
    RadioButton mRadioWXpay;
    @Bind(R.id.toolbar_title)
    TextView mTitle;

    /**
     * The values go both into the fields and into the arguments bundle, so they still reach
     * onCreateDialog if the system recreates the fragment without calling this factory.
     */
    public static OrderInfoDialogFragment getInstance(String vipProductId, boolean isVip, String title, String poster) {
        final OrderInfoDialogFragment dialog = new OrderInfoDialogFragment();
        dialog.mVipProductId = vipProductId;
        dialog.mMovieTitle = title;
        dialog.mMoviePoster = poster;
        dialog.isVip = isVip;
        final Bundle args = new Bundle();
        args.putString("vipProductId", vipProductId);
        args.putString("title", title);
        args.putString("poster", poster);
        args.putBoolean("isVip", isVip);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Overwrites the fields from the bundle when one exists; a key missing from the bundle
        // yields null for the strings and false for isVip.
        if (args != null) {
            mVipProductId = args.getString("vipProductId");
            mMovieTitle = args.getString("title");
            mMoviePoster = args.getString("poster");
            isVip = args.getBoolean("isVip", false);
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View view = inflater.inflate(getLayoutRes(), null);
        // Views are bound here, before onStart, so they are already in place when initView runs.
        ButterKnife.bind(this, view);
        builder.setView(view);
        return builder.create();
    }

    @OnClick(R.id.btn_cancel)
    void onCancel() {
        dismiss();
    }

    /**
     * The dialog is dismissed even when startToPay only shows a "still loading" or "failed" toast,
     * so the user must reopen it to try again.
     */
    @OnClick(R.id.btn_ok)
    void onConfirm() {
        startToPay();
        dismiss();
    }

    @Override
    public void onDestroy() {
        // Unbinding nulls the view fields, so the network callback and the later UI code check
        // each view for null before touching it.
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    private int getLayoutRes() {
        return R.layout.fragment_order_info;
    }

    @Override
    public void onStart() {
        ApplicationStateMonitor.getInstance().activityStarted();
        super.onStart();
        // Runs on every start, so returning to the dialog sets the listeners again and makes a
        // fresh product request.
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
        // Empty or null poster and title strings are skipped, so the layout keeps its default
        // content for them.
        if (!TextUtils.isEmpty(mMoviePoster) && sdvMoviePoster != null) {
            if (sdvMoviePoster != null)
                sdvMoviePoster.setImageURI(Uri.parse(mMoviePoster));
        }
        if (!TextUtils.isEmpty(mMovieTitle) && tvMovieTitle != null) {
            if (tvMovieTitle != null)
                tvMovieTitle.setText(mMovieTitle);
        }
        loadProductInfo(mVipProductId);
    }

    private void loadProductInfo(String vipProductId) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The active account's UID is sent as the sid, both as its own parameter and inside the
        // product detail built by PayUtil.
        User user = UserService.getInstance(getActivity()).getActiveAccountInfo();
        String sid = user.getUid();
        PayAPI mPayAPI = RestAdapterUtils.getRestAPI("https://api.movieservice.example/open/api/pom", PayAPI.class);
        String productDetail = PayUtil.getProduct(sid, vipProductId);
        // The callback runs asynchronously and may arrive after dismissal; progressBar is then
        // null, and showProductInfo checks isAdded before using resources.
        mPayAPI.getProductByPID("003_002", "a", sid, vipProductId, productDetail, new Callback<ProductInfo>() {
            @Override
            public void success(ProductInfo productInfo, Response response) {
                Log.e("getProductByPID", response.getUrl());
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                // A null reply is checked before getErrorCode, so it is treated as a failed load
                // rather than causing a crash.
                if (productInfo == null || !productInfo.getErrorCode().equals("0")) {
                    LogUtils.LOGD("get product info error");
                    // loadFail is set here and on a transport failure, so startToPay reports
                    // failure, not loading.
                    loadFail = true;
                } else {
                    mProductInfo = productInfo;
                    showProductInfo(productInfo);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.LOGE(error.getUrl());
                loadFail = true;
                if (progressBar != null) progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.sdv_movie_poster)
    SimpleDraweeView sdvMoviePoster;
    @Bind(R.id.tv_movie_title)
    TextView tvMovieTitle;
    @Bind(R.id.tv_movie_price)
    TextView tvMoviePrice;

    private void showProductInfo(ProductInfo productInfo) {
        // The reply can arrive after the fragment has been detached, and getResources would then
        // throw, so the price update is skipped.
        if (!isAdded()) {
            return;
        }
        // The price is divided by 100 as a float: 1500 becomes "价格：￥15.0", and the colour span
        // from index 3 covers "￥15.0".
        SpannableString s = new SpannableString("价格：￥" + getRmb(productInfo) / 100);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_yellow_color))
                , 3, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (tvMoviePrice != null) {
            tvMoviePrice.setText(s);
        }
    }

    /**
     * Returns the VIP price when isVip is set and the normal price otherwise; if either getter
     * throws, the error is logged and 0 is returned, which displays as 0.0.
     */
    private float getRmb(ProductInfo productInfo) {
        float rb = 0;
        try {
            if (isVip) {
                rb = productInfo.getVipRmb();
            } else {
                rb = productInfo.getRmb();
            }
        } catch (Exception e) {
            Log.e("OrderInfo", "Error ", e);
        }
        return rb;
    }

    @Override
    public void onClick(View v) {
        // Each method has a radio button and a surrounding row, and either one selects it. Both
        // radios are set on every click so that exactly one stays checked, since they are not
        // managed as a group here.
        switch (v.getId()) {
            case R.id.radio_wxpay:
            case R.id.choose_wxpay: {
                isAlipayChecked = false;
                if (mRadioAlipay != null) {
                    mRadioAlipay.setChecked(false);
                }
                if (mRadioWXpay != null) {
                    mRadioWXpay.setChecked(true);
                }
            }
            break;
            case R.id.radio_alipay:
            case R.id.choose_alipay: {
                isAlipayChecked = true;
                if (mRadioAlipay != null) {
                    mRadioAlipay.setChecked(true);
                }
                if (mRadioWXpay != null) {
                    mRadioWXpay.setChecked(false);
                }
            }
            break;
        }
    }

    private void startToPay() {
        // mProductInfo is set only by a successful reply, so a null value means the request is
        // still pending or loadFail was set by a bad reply or a transport error.
        if (mProductInfo == null) {
            if (loadFail)
                ToastUtil.show(getActivity(), "支付信息加载失败.");
            else
                ToastUtil.show(getActivity(), "正在加载支付信息请稍等.");
            return;
        }
        // isAlipayChecked starts out false, so confirming without picking a method takes the WX
        // path.
        if (isAlipayChecked) {
            startPayByAlipay();
        } else {
            startPayByWXpay();
        }
    }

    private void startPayByAlipay() {
        if (mProductInfo != null) {
            // Both payment paths mark the shared mProductInfo with choice "single" before handing
            // it to their pay helper along with the activity.
            mProductInfo.setChoiceId("single");
            new AlipayUtils(getActivity()).android_pay(mProductInfo, getActivity());
        }
    }

    private void startPayByWXpay() {
        if (mProductInfo != null) {
            mProductInfo.setChoiceId("single");
            new WeixinPayUtils(getActivity()).android_pay(mProductInfo, getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the activityStarted call in onStart, so the monitor sees the stop as well as
        // the start.
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
