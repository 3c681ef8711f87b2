/*
 * Builds the modifyOrder request, sending the user id, order number, the goods list and a sign.
 */
package com.galdeza.movieticket.model.request;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyOrderRequest extends BaseRequest {

	String userId;
	String orderNo;
	List<Good> goods;
	
	public ModifyOrderRequest(String userId, String orderNo, List<Good> goods) {
		super();
		this.tradeId = "modifyOrder";
		this.userId = userId;
		this.orderNo = orderNo;
		this.goods = goods;
	}

	public String getSign() {
		// Only userId and orderNo are signed, joined with the signing key and hashed by
		// MD5Tool.MD5. The goods list is sent but not covered by this sign.
		String pre = userId + orderNo + "YOUR_SIGN_KEY";
		String md5Pre = MD5Tool.MD5(pre);
		return md5Pre;
	}

	@Override
	protected JSONObject getBody() throws JSONException {
		return new JSONObject().put("userId", userId).put("orderNo", orderNo)
				.put("goods", goods).put("sign", getSign());
	}
}
