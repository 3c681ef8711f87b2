/*
 * Shows a purchase screen for viewing tickets: it loads the product (picture, id and unit price)
 * from the server, lets the user pick a ticket count and a payment method, then asks the server
 * for a WeChat or Alipay order and hands that order to the matching payment SDK. The load callback
 * stores goodsId, which both order requests send, and it is also the point where the pay button is
 * made visible. Alipay results come back on a worker thread and are posted through mHandler to the
 * main thread. Each of the three request subscriptions is replaced when a new request of its kind
 * starts, and all of them are released in onDestroy.
 */
package com.galdeza.movie.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.galdeza.movie.R;
import com.galdeza.movie.api.ApiServiceUtil;
import com.galdeza.movie.model.AliPayBean;
import com.galdeza.movie.model.BuyMovieTicketsBean;
import com.galdeza.movie.model.WechatPayBean;
import com.galdeza.movie.util.AppUtils;
import com.galdeza.movie.util.DeviceUtils;
import com.galdeza.movie.util.NetTools;
import com.galdeza.movie.util.Result;
import com.galdeza.movie.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.stat.StatService;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import rx.Subscriber;
import rx.Subscription;

public class BuyMovieTicketsActivity extends SwipeBackActivity implements
		View.OnClickListener {
	/**
	 * Set in onCreate. It is cleared in onDestroy only while it still refers to this activity, so
	 * destroying an older screen does not wipe out a newer one.
	 */
	public static BuyMovieTicketsActivity instance = null;
	private Button btn_sub, btn_add, btn_movie_tickets_ok;
	private TextView tv_movie_tickets_number, tv_movie_tickets_price,
			tv_ticket_text, tv_title;
	/**
	 * tickets is the selected count, kept at 1 or more. tickets_ok is the total shown on the pay
	 * button and moves by 5 with each step. For example, three taps on add from the start give 4
	 * tickets and a total of 20.
	 */
	private int tickets = 1, tickets_ok = 5;

	private BuyMovieTicketsBean buyMovieTicketsBean;
	private RelativeLayout rl_wxpay, rl_alipay, rl_loading;
	private RadioButton rb_alipay, rb_wxpay;

	private String goodsId;
	/**
	 * Each field holds the running request of its kind. A new request unsubscribes the previous
	 * one of that kind first.
	 */
	private Subscription buyTicketsSub, wechatPaySub, aliPaySub;
	private WechatPayBean wechatPayBean;
	private AliPayBean aliPayBean;

	private ProgressDialog dialog;
	private ImageView iv_tickets, iv_ticket_open_vip, iv_back;
	protected int screen_width;

	// 微信支付
	private IWXAPI msgApi;

	/**
	 * Holds the chosen payment method. False means WeChat, which is the default until a row is
	 * tapped.
	 */
	private boolean isAlipayChecked = false;
	private ScrollView sl_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_movie_tickets);
		instance = this;

		// With no network, no views are bound and no request goes out, so the screen stays as the
		// layout inflates it.
		if (NetTools.isConnect(this)) {
			initView();
		} else {
			ToastUtil.getShortToastByString(this, "网络未连接");
		}
	}

	private void initView() {
		screen_width = DeviceUtils.getScreenWidth(this);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_tickets = (ImageView) findViewById(R.id.iv_tickets);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_movie_tickets_number = (TextView) findViewById(R.id.tv_movie_tickets_number);
		tv_movie_tickets_price = (TextView) findViewById(R.id.tv_movie_tickets_price);
		iv_ticket_open_vip = (ImageView) findViewById(R.id.iv_ticket_open_vip);
		tv_ticket_text = (TextView) findViewById(R.id.tv_ticket_text);
		btn_sub = (Button) findViewById(R.id.btn_sub);
		btn_add = (Button) findViewById(R.id.btn_add);
		btn_movie_tickets_ok = (Button) findViewById(R.id.btn_movie_tickets_ok);
		rb_alipay = (RadioButton) findViewById(R.id.rb_alipay);
		rb_wxpay = (RadioButton) findViewById(R.id.rb_wxpay);
		rl_wxpay = (RelativeLayout) findViewById(R.id.rl_wxpay);
		rl_alipay = (RelativeLayout) findViewById(R.id.rl_alipay);
		rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
		sl_layout = (ScrollView) findViewById(R.id.sl_layout);
		initData();
	}

	private void initData() {
		tv_title.setText("购买观影券");
		// The banner height is one third of the screen width, truncated to an int. For example, a
		// 1080 px wide screen gives a 359 px tall banner.
		iv_tickets.getLayoutParams().height = (int) (screen_width * 0.333333f);

		iv_back.setOnClickListener(this);
		btn_sub.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		btn_movie_tickets_ok.setOnClickListener(this);
		iv_ticket_open_vip.setOnClickListener(this);
		tv_ticket_text.setOnClickListener(this);
		rl_wxpay.setOnClickListener(this);
		rl_alipay.setOnClickListener(this);

		// The radio buttons cannot be toggled directly. Their checked state changes only through
		// the row clicks in onClick, which keeps them in step with isAlipayChecked.
		rb_wxpay.setEnabled(false);
		rb_alipay.setEnabled(false);
		initLoad();
	}

	/**
	 * Requests the product with the platform tag "ANDROID" and the APK channel. onNext only stores
	 * the item; all UI decisions wait until onCompleted, after the stream ends.
	 */
	public void initLoad() {

		ApiServiceUtil.unsubscribe(buyTicketsSub);
		buyTicketsSub = ApiServiceUtil.getBuyMovieTicketsData(this,
				"ANDROID", AppUtils.getChannelFromApk(this))
				.subscribe(new Subscriber<BuyMovieTicketsBean>() {
					@Override
					public void onNext(BuyMovieTicketsBean buyMovieTickets) {
						buyMovieTicketsBean = buyMovieTickets;
					}

					@Override
					public void onError(Throwable e) {
						rl_loading.setVisibility(View.GONE);
						ToastUtil.getLongToastByString(
								BuyMovieTicketsActivity.this, e.getMessage());
					}

					@Override
					public void onCompleted() {

						// A null bean means the stream completed without emitting an item, so a
						// generic error message is shown.
						if (buyMovieTicketsBean != null) {
							// The code is compared as the string "200". Any other code hides the
							// spinner and shows the server's message, leaving the pay button and
							// content hidden.
							if (buyMovieTicketsBean.getCode().equals("200")) {

								// An empty picture URL falls back to the bundled banner drawable.
								if (!buyMovieTicketsBean.getRet().getPic()
										.equals("")) {
									Glide.with(BuyMovieTicketsActivity.this)
											.load(buyMovieTicketsBean.getRet()
													.getPic())
											.into(iv_tickets);
								} else {
									Glide.with(BuyMovieTicketsActivity.this)
											.load(R.drawable.ad_banner)
											.into(iv_tickets);
								}
								goodsId = buyMovieTicketsBean.getRet().getId();
								// This is the server's unit price with a yen prefix. It is
								// separate from tickets_ok, the total computed locally.
								tv_movie_tickets_price.setText("¥"
										+ buyMovieTicketsBean.getRet()
												.getPrice());
								rl_loading.setVisibility(View.GONE);
								btn_movie_tickets_ok.setVisibility(View.VISIBLE);
								sl_layout.setVisibility(View.VISIBLE);

							} else {

								rl_loading.setVisibility(View.GONE);
								ToastUtil.getLongToastByString(
										BuyMovieTicketsActivity.this,
										buyMovieTicketsBean.getMsg());
							}
						} else {

							rl_loading.setVisibility(View.GONE);
							ToastUtil.getLongToastByString(
									BuyMovieTicketsActivity.this,
									AppUtils.ERROR_MSG);
						}

					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_movie_tickets_ok:
			// The network is checked again at pay time, and isAlipayChecked picks the payment
			// channel.
			if (NetTools.isConnect(this)) {
				if (isAlipayChecked) {
					startPayByAlipay();
				} else {
					startPayByWXpay();
				}
			} else {
				ToastUtil.getShortToastByString(this, "网络未连接");
			}
			break;
		case R.id.btn_sub:
			// The count never drops below 1. At 1, this branch only redraws the labels with
			// unchanged values.
			if (tickets != 1) {
				tickets -= 1;
				tickets_ok -= 5;
				tv_movie_tickets_number.setText(tickets + "");
				btn_movie_tickets_ok.setText("支付（共计 ¥ " + tickets_ok + "元）");
			} else {
				tickets = 1;
				tv_movie_tickets_number.setText(tickets + "");
				btn_movie_tickets_ok.setText("支付（共计 ¥ " + tickets_ok + "元）");
			}
			break;
		case R.id.btn_add:
			tickets += 1;
			tickets_ok += 5;
			tv_movie_tickets_number.setText(tickets + "");
			btn_movie_tickets_ok.setText("支付（共计 ¥ " + tickets_ok + "元）");
			break;
		case R.id.tv_ticket_text:
			startActivity(new Intent(this, HowToUseTickets.class));
			break;
		case R.id.iv_ticket_open_vip:
			// Opens the VIP page with the extra "id" set to "1".
			startActivity(new Intent(this, NewVipActivity.class).putExtra("id",
					"1"));
			break;
		case R.id.rl_wxpay:
			// The row click sets the flag and both radio buttons together, so exactly one button
			// shows as checked.
			isAlipayChecked = false;
			if (rb_alipay != null) {
				rb_alipay.setChecked(false);
			}
			if (rb_wxpay != null) {
				rb_wxpay.setChecked(true);
			}
			break;
		case R.id.rl_alipay:
			isAlipayChecked = true;
			if (rb_alipay != null) {
				rb_alipay.setChecked(true);
			}
			if (rb_wxpay != null) {
				rb_wxpay.setChecked(false);
			}
			break;
		case R.id.iv_back:
			finish();
			break;

		}
	}

	/**
	 * 使用微信支付
	 */
	private void startPayByWXpay() {
		// 如果没有安装微信
		if (!AppUtils.isWeixinAvilible(this)) {
			ToastUtil.getLongToastByString(this, "请安装微信客户端");
		} else {
			// The progress dialog is shown before the order request. Every completion and error
			// path below closes it.
			showDialog();

			ApiServiceUtil.unsubscribe(wechatPaySub);
			// Sends the user id, goodsId, the ticket count as text, the channel and the device id.
			wechatPaySub = ApiServiceUtil.getWechatPayData(this,
					AppUtils.userId, goodsId, tickets + "",
					AppUtils.getChannelFromApk(this),
					AppUtils.getDeviceId(this)).subscribe(
					new Subscriber<WechatPayBean>() {
						@Override
						public void onNext(WechatPayBean wechatPay) {
							wechatPayBean = wechatPay;
						}

						@Override
						public void onError(Throwable e) {
							closeDialog();
							ToastUtil.getLongToastByString(
									BuyMovieTicketsActivity.this, e.getMessage());
						}

						@Override
						public void onCompleted() {
							if (wechatPayBean != null) {
								// Unlike the product and Alipay responses, this code is compared
								// as an int.
								if (wechatPayBean.getCode() == 200) {
									msgApi = WXAPIFactory.createWXAPI(
											BuyMovieTicketsActivity.this,
											"YOUR_WECHAT_APP_ID");
									// 支付
									PayReq request = new PayReq();
									// The PayReq fields are copied one to one from the server's
									// order; packageValue comes from the extension field.
									request.appId = wechatPayBean.getRet()
											.getAppid();
									request.partnerId = wechatPayBean.getRet()
											.getPartnerid();
									request.prepayId = wechatPayBean.getRet()
											.getPrepayid();
									request.packageValue = wechatPayBean
											.getRet().getExtension();
									request.nonceStr = wechatPayBean.getRet()
											.getNoncestr();
									request.timeStamp = wechatPayBean.getRet()
											.getTimestamp();
									request.sign = wechatPayBean.getRet()
											.getSign();
									// The app id is registered with the WeChat API before sendReq
									// hands the request to the WeChat client. This activity gets
									// no callback from that call, so the dialog closes right after
									// the hand-off.
									msgApi.registerApp("YOUR_WECHAT_APP_ID");
									msgApi.sendReq(request);
									closeDialog();
									// The stats event is recorded when the request is sent, not
									// when payment is confirmed.
									StatService.trackCustomEvent(BuyMovieTicketsActivity.this,
											"微信支付", "");
								} else {
									closeDialog();
									ToastUtil.getLongToastByString(
											BuyMovieTicketsActivity.this,
											wechatPayBean.getMsg());
								}

							} else {
								closeDialog();
								ToastUtil.getLongToastByString(
										BuyMovieTicketsActivity.this,
										AppUtils.ERROR_MSG);
							}
						}
					});
		}
	}

	/**
	 * 使用支付宝支付
	 */
	private void startPayByAlipay() {

		// 如果已安装支付宝
		if (AppUtils.isAliPayAvilible(this)) {
			showDialog();
			ApiServiceUtil.unsubscribe(aliPaySub);
			aliPaySub = ApiServiceUtil.getAliPayData(this,
					AppUtils.userId, goodsId, tickets + "",
					AppUtils.getChannelFromApk(this),
					AppUtils.getDeviceId(this)).subscribe(
					new Subscriber<AliPayBean>() {
						@Override
						public void onNext(AliPayBean aliPay) {
							aliPayBean = aliPay;
						}

						@Override
						public void onError(Throwable e) {
							closeDialog();
							ToastUtil.getLongToastByString(
									BuyMovieTicketsActivity.this, e.getMessage());
						}

						@Override
						public void onCompleted() {
							if (aliPayBean != null) {
								// The code is compared as the string "200", as with the product
								// response.
								if (aliPayBean.getCode().equals("200")) {
									final String payInfo = aliPayBean.getRet()
											.getPayInfo();
									// PayTask.pay returns only when the Alipay flow ends, so it
									// runs on a new thread. Its raw result string is posted as an
									// SDK_PAY_FLAG message, and mHandler handles it on the main
									// thread, where UI calls are allowed.
									Runnable payRunnable = new Runnable() {

										@Override
										public void run() {
											// 构造PayTask 对象
											PayTask alipay = new PayTask(
													BuyMovieTicketsActivity.this);
											// 调用支付接口，获取支付结果
											String result = alipay.pay(payInfo);

											Message msg = new Message();
											msg.what = SDK_PAY_FLAG;
											msg.obj = result;
											mHandler.sendMessage(msg);
										}
									};

									// 在子线程中调用支付
									Thread payThread = new Thread(payRunnable);
									payThread.start();
									// The dialog closes as soon as the thread starts, not when the
									// payment finishes.
									closeDialog();
									StatService.trackCustomEvent(BuyMovieTicketsActivity.this,
											"支付宝支付", "");
								} else {
									closeDialog();
									ToastUtil.getLongToastByString(
											BuyMovieTicketsActivity.this,
											aliPayBean.getMsg());
								}
							} else {
								closeDialog();
								ToastUtil.getLongToastByString(
										BuyMovieTicketsActivity.this,
										AppUtils.ERROR_MSG);
							}
						}
					});
		} else {
			ToastUtil.getLongToastByString(this, "请安装支付宝客户端");
		}

	}

	/**
	 * A Handler built without a Looper binds to the thread that creates it. Here that is the main
	 * thread, because field initializers run while the activity is constructed. The raw result
	 * string is parsed by Result, and only resultStatus is read.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;

				// 判断resultStatus 为“9000”则代表支付成功
				if (resultStatus.equals("9000")) {
					ToastUtil.show(BuyMovieTicketsActivity.this, "支付成功");
					startActivity(new Intent(BuyMovieTicketsActivity.this,
							MyMovieTicketsActivity.class));
					// On success, opens the user's tickets page and closes this one, so Back does
					// not return to a paid order.
					finish();
				} else {
					// “8000”代表支付结果还在等待确认
					if (resultStatus.equals("8000")) {
						ToastUtil.show(BuyMovieTicketsActivity.this, "支付结果确认中");

					} else {
						// 其他值判断为支付失败
						ToastUtil.show(BuyMovieTicketsActivity.this, "支付失败");
					}
				}
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * The dialog is created once and reused, and touches outside it do not cancel it. The
	 * isShowing check keeps repeated calls from showing it twice.
	 */
	public void showDialog() {
		if (dialog == null) {
			dialog = new ProgressDialog(this);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage("正在支付，请稍等！");
		}

		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Does nothing when no dialog was created or it is already hidden, so every callback path can
	 * call it.
	 */
	public void closeDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity explicitly, then the event still goes to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 支付宝支付结果消息
	 */
	private static final int SDK_PAY_FLAG = 1;

	@Override
	protected void onResume() {
		super.onResume();
		// Starts page timing under the same label that onPause uses to end it.
		StatService.trackBeginPage(this, "购买观影券页面");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.trackEndPage(this, "购买观影券页面");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases all three requests so their callbacks stop touching views of a destroyed
		// activity. The dialog is dismissed so its window does not outlive the activity.
		ApiServiceUtil.unsubscribe(aliPaySub, buyTicketsSub, wechatPaySub);
		closeDialog();
		if (instance == this) {
			instance = null;
		}
	}
}
