/*
 * Shows the details of one voucher that arrives as JSON in the "jsonVoucher" extra: name, cinema,
 * validity range, counts, voucher number, base64-decoded HTML content in a WebView, and a barcode
 * image. Tapping the barcode or the to_big icon opens a full-screen PopupWindow with a larger
 * copy, and tapping that image or to_small closes it. Saving asks for confirmation, shows a
 * progress dialog, downloads the barcode through a Volley queue and inserts it into the MediaStore
 * images. Forwarding opens an SMS composer prefilled with the voucher's SMS text. initView must
 * run before iniPopupWindow, because the popup reads voucher.
 */
package com.galdeza.movie.ticket;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.galdeza.movie.R;
import com.galdeza.movie.util.ImageLoadUtil;
import com.galdeza.movie.util.SystemUtil;
import com.galdeza.movieticket.model.ob.Voucher;
import com.google.gson.Gson;

/**
 * 我的影票详情
 * 
 */
public class MyTicketDetailActivity extends ActionBarActivity implements View.OnClickListener {
	/**
	 * Parsed once in initView; every click handler and the popup read it.
	 */
	private Voucher voucher;
	private ImageLoadUtil image_util = new ImageLoadUtil();
	/**
	 * Created in initView and stopped in onDestroy.
	 */
	private RequestQueue mQueue;
	/**
	 * Created on the first save tap and reused afterwards; onPause and both download callbacks
	 * dismiss it.
	 */
	private ProgressDialog dialog;
	/**
	 * Root view kept as the anchor for showAtLocation.
	 */
	private View view;
	private PopupWindow pwMyPopWindow;
	private ImageView image;
	private ImageView myticketdetail_to_small;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = getLayoutInflater().inflate(R.layout.activity_myticketdetail, null);
		setContentView(view);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.TextColorWhite));
		getSupportActionBar().setTitle("影票详情");
		// Order matters: initView sets voucher, which iniPopupWindow reads for the barcode URL.
		initView();
		iniPopupWindow();
	}

	private void initView() {
		mQueue = Volley.newRequestQueue(this);
		// A missing extra gives a null voucher, and the getters below would then throw.
		voucher = new Gson().fromJson(getIntent().getStringExtra("jsonVoucher"), Voucher.class);

		((TextView) findViewById(R.id.myticketdetail_title)).setText(voucher.getVoucherName());
		((TextView) findViewById(R.id.myticketdetail_cinema)).setText(voucher.getCinemaName());
		((TextView) findViewById(R.id.myticketdetail_voliddate)).setText(changeDateFormat(voucher.getValidDate().substring(0, 12)) + " 至 " + changeDateFormat(voucher.getValidDate().substring(13)));
		((TextView) findViewById(R.id.myticketdetail_ticketcount)).setText("数量：" + voucher.getNum() + "张   余量：" + voucher.getLeftNum() + "张");
		((TextView) findViewById(R.id.myticketdetail_voucherno)).setText(Html.fromHtml("<em>" + voucher.getVoucherNo() + "</em>"));

		((TextView) findViewById(R.id.myticketdetail_savetolocal)).setOnClickListener(this);
		((TextView) findViewById(R.id.myticketdetail_savetolocal)).setText(Html.fromHtml("<em><u>保存到相册</u></em>"));
		((TextView) findViewById(R.id.myticketdetail_forward)).setOnClickListener(this);
		((TextView) findViewById(R.id.myticketdetail_forward)).setText(Html.fromHtml("<em><u>转发影票</u></em>"));
		((WebView) findViewById(R.id.webView_voucherContent)).loadDataWithBaseURL(null, SystemUtil.getFromBASE64(voucher.getVoucherContent()), "text/html", "utf-8", null);
		((WebView) findViewById(R.id.webView_voucherContent)).setBackgroundColor(Color.parseColor("#00000000"));
		((TextView) findViewById(R.id.myticketdetail_voucher)).setText("取票号：");
		// Loads the barcode into the small view; iniPopupWindow loads the same URL again for the
		// large view.
		image_util.displayImage(voucher.getBarcodeUrl(), (ImageView) findViewById(R.id.myticketdetail_barcode));
		((ImageView) findViewById(R.id.myticketdetail_barcode)).setOnClickListener(this);
		((ImageView) findViewById(R.id.myticketdetail_to_big)).setOnClickListener(this);
	}

	/**
	 * Converts a 12-character yyMMddHHmmss stamp to yy-MM-dd. initView takes validDate characters
	 * 0 to 11 and everything from 13 on, so it expects two such stamps with one character between
	 * them.
	 */
	private String changeDateFormat(String str) {
		return SystemUtil.changeDataFormat(str, "yyMMddHHmmss", "yy-MM-dd");
	}

	/**
	 * Downloads the barcode again at save time and adds it to the device's MediaStore images; the
	 * progress dialog must already be showing.
	 */
	public void getBarcodeBitmapToSdcard() {
		// Volley decodes the image to fit within 1000 by 1000 pixels in ARGB_8888.
		mQueue.add(new ImageRequest(voucher.getBarcodeUrl(), new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap bitmap) {
				// The dialog is dismissed first on both the success and error paths.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				try {
					// Stores the bitmap with the title "barcode"; any exception thrown here shows
					// the failure toast instead.
					MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "barcode", "");
					SystemUtil.show_msg(MyTicketDetailActivity.this, "保存成功!");
				} catch (Exception e) {
					SystemUtil.show_msg(MyTicketDetailActivity.this, "保存失败!");
				}
			}

		}, 1000, 1000, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				SystemUtil.show_msg(MyTicketDetailActivity.this, "保存失败!");
			}
		}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the enlarged image inside the popup closes it, as to_small does.
		case R.id.myticketdetail_barcode_max:
			if (pwMyPopWindow.isShowing()) {
				pwMyPopWindow.dismiss();
			}
			break;
		case R.id.myticketdetail_to_small:
			if (pwMyPopWindow.isShowing()) {
				pwMyPopWindow.dismiss();
			}
			break;
		case R.id.myticketdetail_barcode:
			// Opening only when hidden keeps a second tap from showing the popup twice.
			if (!pwMyPopWindow.isShowing()) {
				pwMyPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.myticketdetail_savetolocal:
			if (dialog == null) {
				dialog = new ProgressDialog(this);
				dialog.setMessage("正在保存，请稍等…");
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(MyTicketDetailActivity.this);
			builder.setTitle("温馨提示");
			builder.setMessage("您确定要将二维码图片保存至相册吗？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					// The dialog shows before the connection check; when offline it is dismissed
					// at once and the net_connect_show message appears.
					dialog.show();
					if (SystemUtil.getConnectionState(MyTicketDetailActivity.this)) {
						getBarcodeBitmapToSdcard();
					} else {
						dialog.dismiss();
						SystemUtil.show_msg(MyTicketDetailActivity.this, getResources().getString(R.string.net_connect_show));
					}
				}
			});
			builder.setNegativeButton("取消", null);
			builder.create().show();
			break;
		case R.id.myticketdetail_forward:
			forwardSms(voucher.getSmsContent());
			break;

		case R.id.myticketdetail_to_big:
			if (!pwMyPopWindow.isShowing()) {
				pwMyPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			}
			break;
		default:
			break;
		}
	}

	private void forwardSms(String smsBody) {
		// "smsto:" has no number, so the user picks the recipient, and sms_body prefills the
		// message text.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", smsBody);
		startActivity(intent);
	}

	private void iniPopupWindow() {

		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; the PopupWindow below gets its size from setWindowLayoutMode.
		RelativeLayout root = (RelativeLayout) mLayoutInflater.inflate(R.layout.barcode_pop, null);
		image = (ImageView) root.findViewById(R.id.myticketdetail_barcode_max);
		image.setOnClickListener(this);
		myticketdetail_to_small = (ImageView) root.findViewById(R.id.myticketdetail_to_small);
		myticketdetail_to_small.setOnClickListener(this);

		image_util.displayImage(voucher.getBarcodeUrl(), image);

		// The popup is built once and reused for every open and close.
		pwMyPopWindow = new PopupWindow(root);
		// Focusable so the popup takes key events while it is shown.
		pwMyPopWindow.setFocusable(true);
		pwMyPopWindow.update();
		// Both dimensions are set to MATCH_PARENT, so the popup fills the window.
		pwMyPopWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.barcode_bg));
		// Together with the background drawable, this lets a touch outside the popup close it.
		pwMyPopWindow.setOutsideTouchable(true);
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

	@Override
	protected void onPause() {
		super.onPause();
		// Closes a showing progress dialog whenever the activity leaves the foreground.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the dispatchers of the queue created in initView before the activity is torn down.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
}
