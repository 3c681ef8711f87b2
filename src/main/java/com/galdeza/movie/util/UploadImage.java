/*
 * Uploads a bitmap as the user's avatar. It compresses the image to JPEG and posts it as a
 * multipart form with a platform marker and the current uid. A 200 reply's JSON body becomes the
 * returned ErrorMsg, and any other outcome returns a preset failure message with errcode "-1".
 */
package com.galdeza.movie.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.galdeza.movie.model.ErrorMsg;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UploadImage {
	public static ErrorMsg uploadFile(Bitmap bm){
		String requestStr = "http://mobile.movieapp.example/AppMobile/json/avatarUpdate.action";
		// This default is returned on a non-200 status, a null response or any exception.
		ErrorMsg errMsg = new ErrorMsg();
		errMsg.setErrcode("-1");
		errMsg.setErrorMessage("上传头像失败");
		HttpClient client = new DefaultHttpClient();

		try {
			HttpPost httpPost = new HttpPost(requestStr);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			String timestamp = SystemUtil.getSystemDateTime();
			// Quality 100 applies no extra JPEG quality loss, and the whole image is held in
			// memory as one byte array.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			byte[] data = bos.toByteArray();
			// Puts the current date-time text into the uploaded file name.
			ByteArrayBody bab = new ByteArrayBody(data, "avatar" + timestamp + ".jpg");
			MultipartEntity mpEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			mpEntity.addPart("avatar", bab);
			mpEntity.addPart("plat", new StringBody("a"));
			// Reads the static UserService.appUser. If it is null, the exception is caught below
			// and the default failure is returned.
			mpEntity.addPart("uid", new StringBody(Integer.toString(UserService.appUser.getUid())));
			httpPost.setEntity(mpEntity);

			HttpResponse response = client.execute(httpPost);
			if (response != null) {
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String resp = EntityUtils.toString(response.getEntity());
					Gson gson = new Gson();
					errMsg = gson.fromJson(resp, ErrorMsg.class);
					Log.e("HttpClientHelper",
							response.getStatusLine().getStatusCode() + "");
					Log.e("HttpClientHelper", errMsg+"");
				}
			}
		} catch (Exception e) {
			Log.e("HttpClientHelper", e.getMessage(), e);
		}
        // Runs after the catch, so the client is shut down both on success and after a caught
        // exception.
        client.getConnectionManager().shutdown();
		return errMsg;
	}
}
