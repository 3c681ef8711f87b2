/*
 * Shows the logged-in user's account header and a list of top-up options fetched from the server,
 * and runs a payment for the option tapped. onCreate sets up the action bar, then init binds views
 * and calls requestVolley, whose JSON reply Gson maps into a RechargePage that initialData pours
 * into the views and a TopupAdapter. A row tap passes its tag position to startPay, which builds a
 * quoted key=value order string, signs it and hands it to the mobile secure payer along with
 * mHandler. The payer's reply arrives on mHandler as message 1, where the status is parsed and a
 * success reloads the page.
 */
package com.galdeza.movie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.adapter.TopupAdapter;
import com.galdeza.movie.model.RechargePage;
import com.galdeza.movie.util.ImageLoadUtil;
import com.galdeza.movie.util.PaymentUtil;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movie.util.UserService;
import com.galdeza.shockwave.alipay.BaseHelper;
import com.galdeza.shockwave.alipay.MobileSecurePayHelper;
import com.galdeza.shockwave.alipay.MobileSecurePayer;
import com.galdeza.shockwave.alipay.ResultChecker;
import com.google.gson.Gson;
import com.gridsum.mobiledissector.MobileAppTracker;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

import org.json.JSONObject;

public class TopupActivity extends ActionBarActivity {
	/**
	 * Image loader used by initialData to load the avatar into mAvatar.
	 */
	private ImageLoadUtil image_util = new ImageLoadUtil();
	private   String TAG = TopupActivity.class.getSimpleName(); 

	private RequestQueue mQueue;
	private TopupAdapter mAdapter;
	private ListView mTopupListView;
	private ImageView mAvatar;
	private TextView mUserName, mAmount;

	/**
	 * Last parsed page; replaced each time requestVolley gets a reply without an error message.
	 */
	private RechargePage mRechargePage;
	/**
	 * Progress dialog shared by refreshPageData, startPay, the payment handler and onDestroy;
	 * closeProgress treats null as meaning no dialog is showing.
	 */
	private ProgressDialog mProgress = null;
	private ActionBar bar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topup);
		
		 getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.TextColorWhite));
         bar =  getSupportActionBar();
        
        bar =  getSupportActionBar();

        // The up arrow enabled here arrives as android.R.id.home, which onOptionsItemSelected
        // turns into finish().
        bar.setDisplayUseLogoEnabled(false);
        // 不显示应用图标
        bar.setDisplayShowHomeEnabled(false);
        // 设置返回按钮
        bar.setDisplayHomeAsUpEnabled(true);
        // 设置自定义标题

           bar.setTitle("充值");
		init();
	}
	private void init() {
		// The payment client is checked at start-up; the result is not used here, and startPay
		// checks again before each payment.
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
		mspHelper.detectMobile_sp();

		mUserName = (TextView) findViewById(R.id.profile_uname);
		mAmount = (TextView) findViewById(R.id.profile_amount);
		mAvatar = (ImageView) findViewById(R.id.account_photo);
		mTopupListView = (ListView) findViewById(R.id.topup_list);
		// A transparent selector hides the pressed highlight; the divider height is half a dip,
		// converted to pixels for this screen's density.
		mTopupListView.setSelector(android.R.color.transparent); 
		mTopupListView.setDivider(getResources().getDrawable(R.drawable.black_line_bg)); 
		mTopupListView.setDividerHeight(SystemUtil.dip2px(this, 0.5f));
		Log.d(TAG, "加载数据成功！");
		mQueue = Volley.newRequestQueue(this);
		requestVolley();
	}
	/**
	 * 网络请求
	 */
	private void requestVolley() {
		// The uid goes in the query string and the POST carries no body, so every parameter
		// travels in the URL.
		String url = String.format(
				"http://open.movieapp.example/TVPLive/readRechargePage.action?plat=x&dev=a&uid=%s",
				UserService.appUser.getUid());
		mQueue.add(new JsonObjectRequest(Request.Method.POST, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// optString yields an empty string when the key is absent, so only a
						// non-empty errorMessage counts as failure; otherwise the whole JSON
						// object is mapped field by field onto RechargePage.
						if (!response.optString("errorMessage").equals("")) {
							SystemUtil.show_msg(TopupActivity.this,response.optString("errorMessage"));
						} else {
							Gson gson = new Gson();
							mRechargePage = gson.fromJson(response.toString(),
									RechargePage.class);
							initialData(mRechargePage);
						}
					}
				}, null));

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
	        finish();
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	/**
	 * Reloads the page after a successful payment so the balance reflects it; the dialog stays in
	 * mProgress until closeProgress or onDestroy dismisses it.
	 */
	private void refreshPageData() {
		mProgress = BaseHelper.showProgress(TopupActivity.this, null,
				"刷新数据", false, true);
		mProgress.show();
		Log.d("", "加载数据成功！");
		requestVolley();
	}

	private void initialData(RechargePage result) {
		// Fills the header and list only when mUserName has been bound by init.
		if (mUserName != null) {
			mUserName.setText("充值帐号:"+result.getUname());
			mAmount.setText("财富余额:"+result.getAccount()+"中国币");
			
            // A failed avatar load is only logged, so the top-up list below still gets built.
            try {
            	image_util.displayImage(result.getAvatar(), mAvatar);
            }catch (Exception ex){
				Log.e("", "can't set url," + ex.getMessage());
			}
			
			// A new adapter is built on every load; the click listener reads the clicked view's
			// tag as an Integer list position and hands it to startPay.
			mAdapter = new TopupAdapter(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startPay((Integer) v.getTag());
				}
			});
			mAdapter.refreshData(result.getTopups());
			mTopupListView.setAdapter(mAdapter);
		}
	}

	private void startPay(int position) {
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
		// Nothing happens here when detectMobile_sp returns false.
		boolean isMobile_spExist = mspHelper.detectMobile_sp();
		if (isMobile_spExist) {
			// Stops with a dialog when checkInfo reports the partner or seller settings absent.
			if (!PaymentUtil.checkInfo()) {
				BaseHelper.showDialog(
						TopupActivity.this,
						"提示",
						"缺少partner或者seller.",
						R.drawable.infoicon);
			} else {
				// start pay for this order.
				try {
					// prepare the order info.
					String orderInfo = getOrderInfo(position);
					// sign the order info.
					String signType = PaymentUtil.getSignType();
					// The signature covers the unsigned order string; it is then URL-encoded and
					// appended in quotes with the sign type, so the order text must not change
					// after signing.
					String strsign = PaymentUtil.sign(signType, orderInfo);
					Log.v("sign:", strsign);
					strsign = URLEncoder.encode(strsign, "UTF-8");
					// combine the order info and sign.
					orderInfo += "&sign=" + "\"" + strsign + "\"" + "&"
							+ PaymentUtil.getSignType();
					Log.v("orderInfo:", orderInfo);
					MobileSecurePayer msp = new MobileSecurePayer();
					// Request code 1 is what mHandler matches when the payer posts its result;
					// when pay returns true, any earlier progress dialog is closed and a paying
					// dialog takes its place in mProgress.
					boolean bRet = msp.pay(orderInfo, mHandler,
							1, this);
					if (bRet) {
						closeProgress();
						mProgress = BaseHelper.showProgress(TopupActivity.this,
								null, "正在支付", false, true);
					}
				} catch (Exception ex) {
					// Any exception while building, signing, encoding or starting the payment ends
					// in a generic failure toast.
					Toast.makeText(this, R.string.remote_call_failed,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Builds the unsigned order as key="value" pairs joined by &: partner, seller, out_trade_no,
	 * subject and body from the item title plus 中国币, total_fee from the item price, then
	 * notify_url. The position indexes the current adapter, so it must come from a row of the list
	 * built by initialData.
	 */
	String getOrderInfo(int position) {
		// Falls back to uid "0" for the trade number when the user service reports no online user.
		String uid = "0";
		UserService mUserService = new UserService(this);
		if (mUserService.isOnLine()) {
			uid = "" + UserService.appUser.getUid();
		}
		String strOrderInfo = "partner=" + "\""
				+ "YOUR_ALIPAY_PARTNER_ID"
				+ "\"";
		strOrderInfo += "&";
		strOrderInfo += "seller=" + "\""
				+ "YOUR_ALIPAY_PARTNER_ID"
				+ "\"";
		strOrderInfo += "&";
		strOrderInfo += "out_trade_no=" + "\""
				+PaymentUtil
						.getOutTradeNo(uid) + "\"";
		strOrderInfo += "&";
		strOrderInfo += "subject=" + "\"" + mAdapter.getItem(position).getTitle()+"中国币"
				+ "\"";
		strOrderInfo += "&";
		strOrderInfo += "body=" + "\"" +  mAdapter.getItem(position).getTitle()+" 中国币"  + "\"";
		strOrderInfo += "&";
		strOrderInfo += "total_fee=" + "\"" +  mAdapter.getItem(position).getPrice()+ "\"";
		strOrderInfo += "&";
		strOrderInfo += "notify_url=" + "\""
				+ "http://www.movieapp.example/selfplatform/alipay/notifyUrl.action"
				+ "\"";
		return strOrderInfo;

	}

	/**
	 * Receives payment results on the main thread; what 1 matches the code passed to pay in
	 * startPay, and other messages are ignored.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				switch (msg.what) {
				case 1:
					closeProgress();
					BaseHelper.log(TAG, strRet);
					try {
						// Takes the text between "resultStatus={" and "};memo=": for
						// "resultStatus={9000};memo={}" the start is 0+14=14 and the end 18,
						// giving "9000". If a marker is missing, indexOf gives -1, substring
						// throws, and the catch below shows the cancelled dialog.
						String tradeStatus = "resultStatus={";
						int imemoStart = strRet.indexOf("resultStatus=");
						imemoStart += tradeStatus.length();
						int imemoEnd = strRet.indexOf("};memo=");

						tradeStatus = strRet.substring(imemoStart, imemoEnd);
						// A checkSign result of 1 is reported as a failed signature check before
						// the status is looked at.
						ResultChecker resultChecker = new ResultChecker(strRet);
						int retVal = resultChecker.checkSign();
						// 1 means the signature check failed
						if (retVal == 1) {
							BaseHelper
									.showDialog(
											TopupActivity.this,
											"提示",
											getResources()
													.getString(
															R.string.check_sign_failed),
											android.R.drawable.ic_dialog_alert);
						} else {
							// Only status "9000" is treated as success and triggers a page reload;
							// every other status shows the failure dialog.
							if (tradeStatus.equals("9000")) {
								BaseHelper.showDialog(TopupActivity.this, "提示",
										"支付成功.", R.drawable.infoicon);
								refreshPageData();
							} else {
								BaseHelper.showDialog(TopupActivity.this, "提示",
										"支付失败.",
										R.drawable.infoicon);
							}
						}
					} catch (Exception e) {
						Log.e(TAG, e.getMessage(), e);
						BaseHelper.showDialog(TopupActivity.this, "提示", "操作已经取消",
								R.drawable.infoicon);
					}
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
	};

	/**
	 * Routes a dialog cancel through onKeyDown as a back press, which finishes the activity; being
	 * static, it holds only the Activity it is given.
	 */
	static class AlixOnCancelListener implements DialogInterface.OnCancelListener {
		Activity mcontext;

		AlixOnCancelListener(Activity context) {
			mcontext = context;
		}

		public void onCancel(DialogInterface dialog) {
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}

	 /**
	  * Dismisses and clears mProgress; does nothing when it is null, and logs any exception from
	  * dismiss.
	  */
	 void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly; other keys return false without reaching the
		// superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BaseHelper.log(TAG, "onKeyDown back");
			 finish();
			return true;
		}
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "onDestroy");
		try {
			// Dismisses any dialog still showing; when mProgress is null the call throws and the
			// catch logs it.
			mProgress.dismiss();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both analytics trackers are resumed here and paused in onPause, keeping their sessions
		// paired.
		MobclickAgent.onResume(this);
		MobileAppTracker.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobileAppTracker.onPause(this);
	}
}
