/*
 * Shows a contact screen whose call button opens a CallPhoneDialog. Confirming in that dialog
 * dismisses it and starts a phone call to a fixed number. The screen's visible time is reported to
 * StatService between onResume and onPause.
 */
package com.galdeza.movie.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.movie.R;
import com.galdeza.movie.view.CallPhoneDialog;
import com.tencent.stat.StatService;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * @Description 联系客服
 */
public class ContactCustomerActivity extends SwipeBackActivity implements View.OnClickListener {
	private ImageView iv_back;
	private TextView tv_title;
	private TextView tv_call;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.contact_customer_activity);
		
		initView();
	}
	
	private void initView(){
		iv_back=(ImageView)findViewById(R.id.iv_back);
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_call=(TextView)findViewById(R.id.tv_call);
		initData();
	}
	
	private void initData(){
		tv_title.setText("联系客服");
		
		iv_back.setOnClickListener(this);
		tv_call.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.iv_back:
				finish();
				break;
				
			//拨打热线
			case R.id.tv_call:
				// Keeps the dialog so itemsOnClickCall can dismiss it.
				dialog=(new CallPhoneDialog()).showDialog(this,itemsOnClickCall);
				break;
			default:
				break;
		}
	}
	
	//拨打电话
	private View.OnClickListener itemsOnClickCall=new View.OnClickListener(){
		public void onClick(View v) {
			// The dialog closes for any button, before the switch checks which one was pressed.
			if(dialog!=null){
				dialog.dismiss();
			}

			switch(v.getId()){
				case R.id.btn_call:
					// The CALL action dials at once instead of opening the dialer, and Android
					// allows it only with the CALL_PHONE permission.
					startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000")));
					break;
				default:
					break;
			}
        }
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with trackEndPage in onPause under the same page name.
		StatService.trackBeginPage(this,"联系客服页面");//统计量时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.trackEndPage(this,"联系客服页面");
	}
}
