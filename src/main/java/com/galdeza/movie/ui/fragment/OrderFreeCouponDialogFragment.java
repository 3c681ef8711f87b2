/*
 * Shows a confirm dialog that spends a free-viewing coupon on a product for the signed-in user.
 * getInstance keeps the product id in the arguments, onCreateDialog restores it and binds the two
 * buttons, cancel closes the dialog, and confirm calls the pay API. A success reply posts a
 * payment event on the default EventBus and closes the dialog, while a refusal or a failure only
 * shows a toast and leaves the dialog open. onStart and onStop report to the monitoring agent, and
 * onDestroy unbinds.
 */
package com.galdeza.movie.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.background.ApplicationStateMonitor;
import com.blueware.agent.android.instrumentation.Instrumented;
import com.galdeza.movie.R;
import com.galdeza.movie.api.PayAPI;
import com.galdeza.movie.auth.UserService;
import com.galdeza.movie.dao.User;
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.model.EventPayment;
import com.galdeza.movie.util.PayUtil;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.ToastUtil;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@Instrumented
public class OrderFreeCouponDialogFragment extends DialogFragment implements TraceFieldInterface {
    /**
     * This is null unless it is set through getInstance, which also keeps it in the arguments.
     */
    private String mProductId;
    public static OrderFreeCouponDialogFragment getInstance(String productId){
        final OrderFreeCouponDialogFragment fragment = new OrderFreeCouponDialogFragment();
        // The field alone would be lost if the fragment is recreated; the argument copy is what
        // onCreateDialog reads back.
        fragment.mProductId=productId;
        Bundle args = new Bundle();
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Overwrites the field with the saved value, which is null if the key is absent.
            mProductId = getArguments().getString("productId");
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View view = inflater.inflate(getLayoutRes(), null);
        ButterKnife.bind(this, view);
        builder.setView(view);
        return builder.create();
    }
    private int getLayoutRes() {
        return R.layout.dialog_free_coupon;
    }

    @OnClick(R.id.btn_cancel)
    void onCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_ok)
    void onConfirm() {
        startToPay();
    }

    @Override
    public void onDestroy() {
        // This fragment's binder has an empty unbind, so the call leaves the fragment's fields as
        // they are.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void startToPay(){
        PayAPI payAPI = RestAdapterUtils.getRestAPI("https://api.videoservice.example/open/api/pom", PayAPI.class);
        User user = UserService.getInstance(getActivity()).getActiveAccountInfo();
        // The uid serves as the session id and goes into the token together with the product id.
        String sid = user.getUid();
        // The argument order differs from orderForPromCode: here the product id comes before the
        // uid.
        payAPI.useVideoFreeCoupon("003_002",
                "a",mProductId, sid,
                PayUtil.getVideoFreeCouponToken(mProductId,sid), new Callback<ErrorMessage>() {
                    @Override
                    public void success(ErrorMessage errorMessage, Response response) {
                        // Only an error code of "0" counts as success; any other code shows a
                        // failure toast.
                        if (errorMessage.getErrorCode().equals("0")) {
                            EventBus.getDefault().post(new EventPayment("", "200"));
                            ToastUtil.show(getActivity(), "兑换成功");
                            // The answer may come after the page stopped or was left.
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                        }
                        else {
                            ToastUtil.show(getActivity(),"兑换失败");
                        }
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        // The failure message is appended to the toast, so the user sees the
                        // transport error text.
                        ToastUtil.show(getActivity(),"兑换失败:"+error.getMessage());
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike the code-input dialog, this one tells the monitor after super.onStart.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
