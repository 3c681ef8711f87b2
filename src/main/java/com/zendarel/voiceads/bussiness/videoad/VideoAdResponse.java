/*
 * Parses a server reply into public fields. parse decodes the JSON, clears old values through
 * reset, then reads rc, both info messages, matype, close icon, batch count and the batch_ma ad
 * array.
 */
package com.zendarel.voiceads.bussiness.videoad;

import android.content.Context;

import com.zendarel.voiceads.MIGUAdError;
import com.zendarel.voiceads.MIGUErrorCode;
import com.zendarel.voiceads.utils.AdLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdResponse {
	
	private Context context;
	public int resultCode;
	public String infoEn;
	public String infoCn;
	public String maType;
	public String closeIcon;
	public int batchCount;
	public JSONArray batchAds;
	
	
	public VideoAdResponse(Context ctx){
		context = ctx;
	}
	
	public void reset(){
		resultCode = -1;
		infoEn = "";
		infoCn = "";
		maType = "";
		batchCount = 0;
		batchAds = null;
	}
	
	public void parse(String rawData) throws MIGUAdError{
		try{
			// A body that is not a JSON object throws ERROR_SERVER before reset runs, so fields
			// from the previous parse remain.
			JSONObject jsonData = new JSONObject(rawData);
			AdLog.verbose("Ad_Android_SDK", "reponse:" + jsonData.toString());
			AdLog.writeLog(context, "reponse data:" + jsonData.toString(), 2);
			reset();
			// Missing numbers read as 0 and a missing batch_ma as null.
			resultCode = jsonData.optInt("rc");
			infoEn = jsonData.optString("info_en");
			infoCn = jsonData.optString("info_cn");
			maType = jsonData.optString("matype");
			closeIcon = jsonData.optString("close_icon");
			batchCount = jsonData.optInt("batch_cnt");
			batchAds = jsonData.optJSONArray("batch_ma");
			
		} catch (JSONException e){
			e.printStackTrace();
			AdLog.error("Ad_Android_SDK", "Invalid response data!");
			throw new MIGUAdError(MIGUErrorCode.ERROR_SERVER);
		}
	}

}
