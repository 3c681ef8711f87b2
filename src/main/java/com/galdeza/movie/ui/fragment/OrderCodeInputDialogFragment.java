/*
 * Shows a dialog where the signed-in user types a redemption code for a product and sends it to a
 * pay endpoint. getInstance keeps the product id in the arguments, onCreateDialog reads it back
 * and binds the layout, and onStart sets the title and hooks the keyboard's send action. Both that
 * action and the submit button lead to codeSend. A success reply posts a payment event on the
 * default EventBus and closes the dialog, while a refused code or a network failure puts a message
 * on the text field.
 */
package com.galdeza.movie.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.galdeza.movie.model.ErrorMessage;
import com.galdeza.movie.model.EventPayment;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.LogUtils;
import com.galdeza.movie.util.PayUtil;
import com.galdeza.movie.util.RestAdapterUtils;
import com.galdeza.movie.util.ToastUtil;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@Instrumented
public class OrderCodeInputDialogFragment extends DialogFragment implements TraceFieldInterface {

    @Bind(R.id.code_edit)
    EditText mEditText;
    @Bind(R.id.progressBar)
    View mProgressBar;
    @Bind(R.id.toolbar_title)
    TextView mTitle;
    private String mProductId="";
    /**
     * The product id is held in this field and in the arguments, so create the dialog through this
     * factory. If it is never set, it stays an empty string.
     */
    public static OrderCodeInputDialogFragment getInstance(String prdId){
        final OrderCodeInputDialogFragment fragment = new OrderCodeInputDialogFragment();
        // The direct assignment is lost if the system recreates the fragment; the Bundle copy
        // below is what onCreateDialog restores from.
        fragment.mProductId=prdId;
        Bundle args = new Bundle();
        args.putString("productId", prdId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments survive recreation, so they overwrite the field; a missing key would set it to
        // null rather than the empty default.
        if (getArguments() != null) {
            mProductId = getArguments().getString("productId");
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View view = inflater.inflate(getLayoutRes(), null);
        // Binding has to happen here, before onStart, which reads mTitle and mEditText.
        ButterKnife.bind(this, view);
        builder.setView(view);
        return builder.create();
    }

    /**
     * A subclass can return another layout, but it must still contain every id the binder
     * requires.
     */
    protected int getLayoutRes() {
        return R.layout.dialog_code_input;
    }

    @Override
    public void onStart() {
        ApplicationStateMonitor.getInstance().activityStarted();
        super.onStart();
        if(mTitle!=null)
            mTitle.setText("兑码观看");
        // Runs on every start, and setOnEditorActionListener replaces the previous listener, so
        // listeners do not pile up.
        initView();
    }

    private void initView(){
        if(mEditText!=null)
            mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        codeSend();
                    }
                    // Returning true consumes every editor action, not only send, so the
                    // keyboard's default handling for other actions does not run.
                    return true;
                }
            });
    }

    @OnClick(R.id.delete_name)
    void onCleanTextButtonClick() {
        if(mEditText!=null)
            mEditText.setText("");
    }

    @OnClick(R.id.code_submit)
    void onSubmitButtonClick() {
        codeSend();
    }

    private void codeSend(){
        String promCode = null;
        // promCode stays null when the field is missing or empty; TextUtils.isEmpty below treats
        // null and empty alike. For example, a blank field leaves promCode null, shows the error
        // hint and sends no request.
        if (mEditText != null && !TextUtils.isEmpty(mEditText.getText())) {
            promCode = mEditText.getText().toString();
        }
        if (TextUtils.isEmpty(promCode)) {
            mEditText.setError("请输入兑换码!");
        } else {
            // The progress view stays visible until one of the callbacks hides it.
            mProgressBar.setVisibility(View.VISIBLE);
            DeviceUtils.hideSoftInput(getActivity());
            PayAPI payAPI = RestAdapterUtils.getRestAPI("https://api.videoservice.example/open/api/pom", PayAPI.class);
            // The account uid serves as the session id in the request.
            String sid=UserService.getInstance(getActivity()).getActiveAccountInfo().getUid();
            // The token is computed from the same product id, code and uid that are sent, so all
            // three must match.
            payAPI.orderForPromCode("003_002", "a",sid, mProductId, promCode, PayUtil.getOrderForPromCodeToken(mProductId,promCode,sid), new Callback<ErrorMessage>() {
                @Override
                public void success(ErrorMessage errorMessage, Response response) {
                    // The views are checked before use because the reply arrives later, when the
                    // fields may no longer be set.
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }

                    LogUtils.LOGD(response.toString());
                    // Only an error code of "0" counts as success; any other code shows the
                    // server's message on the field.
                    if(errorMessage.getErrorCode().equals("0")){
                        // Listeners on the default bus learn of the payment through this event;
                        // the dialog does nothing else with the result.
                        EventBus.getDefault().post(new EventPayment("", "200"));
                        ToastUtil.show(getActivity(),"兑换成功");
                        // The answer may come after the page stopped or was left.
                        if (isAdded()) {
                            dismissAllowingStateLoss();
                        }
                        return;
                    }else {

                        LogUtils.LOGD(errorMessage.getErrorMessage());
                        // The server's message becomes the field's error hint, so the user sees
                        // why the code was refused.
                        if(mEditText!=null)
                            mEditText.setError(errorMessage.getErrorMessage());
                        ToastUtil.show(getActivity(),"兑换失败");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A transport or conversion failure hides the progress and marks the field,
                    // but shows no toast, unlike the refused-code path.
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    LogUtils.LOGE(error.getMessage());
                    if(mEditText!=null)
                        mEditText.setError("兑换失败");
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The monitor hears of the stop after the fragment has stopped, whereas onStart tells it
        // before super.onStart.
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
