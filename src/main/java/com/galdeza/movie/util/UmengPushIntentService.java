/*
 * Turns an incoming push message into a system notification, optionally with pictures fetched
 * through Fresco. onMessage parses the "body" extra into a UMessage.
 * startDownloadNotificationImage then either notifies at once or fetches the image_url picture.
 * When large_image_url is also present, it fetches that second, carrying the first bitmap in a new
 * ImageBaseBitmapDataSubscriber. showNotification puts the small bitmap in a custom view and the
 * large one in a big-picture style, and links a tap to UmengMessageIntentReceiverService.
 */
package com.galdeza.movie.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.galdeza.movie.R;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class UmengPushIntentService extends UmengBaseIntentService {

	private static final String TAG = UmengPushIntentService.class.getSimpleName();

	/**
	 * The counter is static and starts from the clock cast to int rather than zero. Each
	 * notification uses two values from it: first a PendingIntent request code, then the
	 * notification id.
	 */
	private static final AtomicInteger sNextId = new AtomicInteger((int) System.currentTimeMillis());
	
	/**
	 * This is set for each message in startDownloadNotificationImage. It reflects the message
	 * started most recently.
	 */
	private boolean showBigImage=false;

	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		try {
			String message = intent.getStringExtra("body");
			JSONObject jsonObject = JSONObjectInstrumentation.init(message);
			UMessage msg=new UMessage(jsonObject);
			startDownloadNotificationImage(msg);
		} catch (Exception e) {
			Log.e(TAG,String.valueOf(e.getMessage()),e);
		} 
	}

	void startDownloadNotificationImage(UMessage msg) {
		String bigImageUrl=null;
		// Without large_image_url, bigImageUrl stays null, and the subscriber stops after the
		// small image.
		if (msg.extra.containsKey("large_image_url")) {
			showBigImage=true;
			bigImageUrl = msg.extra.get("large_image_url");
		}else{
			showBigImage=false;		
		}
		String smallImageUrl="";
		if (msg.extra.containsKey("image_url")) {
			smallImageUrl = msg.extra.get("image_url");
		}
		// isEmpty covers both a missing key and an empty value. In that case no fetch runs and the
		// notification has no pictures, even if a large URL was sent.
		if (TextUtils.isEmpty(smallImageUrl)){
			showNotification(msg,null,null);
		}else{
			// A null smallBitmap marks the subscriber's first stage. CallerThreadExecutor runs its
			// callbacks on whatever thread delivers the result.
			getDataSource(smallImageUrl).subscribe(new ImageBaseBitmapDataSubscriber(msg,null,bigImageUrl), CallerThreadExecutor.getInstance());
		}
	}



	private void showNotification(UMessage msg,Bitmap bigImage,Bitmap smallImage) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder.setLargeIcon(BitmapFactoryInstrumentation.decodeResource(this.getResources(), R.mipmap.ic_launcher))
		       .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
				.setContentTitle(msg.title)
				.setContentText(msg.text)
				.setAutoCancel(true);

		// The big-picture style is added only when the large image arrived; either bitmap may be
		// null.
		if(bigImage!=null){
			NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
			bigPictureStyle.setBigContentTitle(msg.title);
			bigPictureStyle.setSummaryText(msg.text);
			bigPictureStyle.bigPicture(bigImage);
			builder.setStyle(bigPictureStyle);
		}

		builder.setContent(getContentView(msg,smallImage));
		JSONObject raw = msg.getRaw();
		// The serialized raw payload becomes the tap intent's body, so the receiver service can
		// rebuild the same UMessage.
		PendingIntent pendingIntent = getPendingIntent(!(raw instanceof JSONObject) ? raw.toString() : JSONObjectInstrumentation.toString(raw));
		builder.setContentIntent(pendingIntent);
		NotificationManager mgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = builder.build();
		// The LED fields take effect only together with FLAG_SHOW_LIGHTS. Here the light is on for
		// 1 ms and off for 0 ms.
		if (msg.play_lights) {
			notification.ledARGB = Color.GREEN;
			notification.ledOnMS = 1;
			notification.ledOffMS = 0;
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		}
		if (msg.play_sound) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		if (msg.play_vibrate) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		// Each notification gets a new id, so earlier ones still showing are kept.
		mgr.notify(sNextId.incrementAndGet(), notification);
	}

	private PendingIntent getPendingIntent(String msgString) {
		Intent intent = new Intent(UmengPushIntentService.this,UmengMessageIntentReceiverService.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("body", msgString);
		// Each intent gets its own request code, so an older notification keeps its own body.
		PendingIntent pendingIntent = PendingIntent.getService(this,sNextId.incrementAndGet(),intent,PendingIntent.FLAG_UPDATE_CURRENT);
		return pendingIntent;
	}
	
	/**
	 * For example, extra type "typeFree" picks custom_notification_style_2 and sets no text. Any
	 * other or missing type picks custom_notification_style_1 and fills in msg.title and msg.text.
	 */
	private RemoteViews getContentView(UMessage msg,Bitmap bitmap) {
		String type="";
		if (msg.extra.containsKey("type")) {
			type = msg.extra.get("type");
		}
		RemoteViews remoteViews;
		if(type.equals("typeFree")){		
			remoteViews = new RemoteViews(getPackageName(), R.layout.custom_notification_style_2);			
		}else{			
			remoteViews = new RemoteViews(getPackageName(), R.layout.custom_notification_style_1);		
			remoteViews.setTextViewText(R.id.content, msg.text);
			remoteViews.setTextViewText(R.id.title,msg.title);
		}
		if (bitmap!=null){
			remoteViews.setImageViewBitmap(R.id.image,bitmap);
		}
		return remoteViews;
	}

	/**
	 * Passing the small bitmap makes the next callback take the second-stage branch and post the
	 * notification.
	 */
	private void requestBigImage(UMessage msg,String bigImageUrl,Bitmap smallBitmap) {
		getDataSource(bigImageUrl).subscribe(new ImageBaseBitmapDataSubscriber(msg,smallBitmap,bigImageUrl),CallerThreadExecutor.getInstance());
	}
	
	private DataSource<CloseableReference<CloseableImage>> getDataSource(String url){
		// FULL_FETCH as the lowest level allows a network download when no cache holds the image.
		// With progressive rendering off, a single final bitmap is delivered.
		ImageRequest imageRequest = ImageRequestBuilder
				.newBuilderWithSource(Uri.parse(url))
				.setAutoRotateEnabled(true)
				.setLocalThumbnailPreviewsEnabled(true)
				.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
				.setProgressiveRenderingEnabled(false)
				.build();

		ImagePipeline imagePipeline = Fresco.getImagePipeline();
		DataSource<CloseableReference<CloseableImage>>
				dataSource = imagePipeline.fetchDecodedImage(imageRequest, this);
		return  dataSource;
	}

	/**
	 * Two-stage callback: a null smallBitmap means the image_url result is arriving; a non-null
	 * one means the large_image_url result is arriving.
	 */
	class ImageBaseBitmapDataSubscriber extends BaseBitmapDataSubscriber {

		private UMessage msg;
		private Bitmap smallBitmap;
		private String largeImageUrl;

		public ImageBaseBitmapDataSubscriber(UMessage msg,Bitmap smallBitmap,String largeImageUrl) {
			this.msg = msg;
			this.smallBitmap=smallBitmap;
			this.largeImageUrl=largeImageUrl;
		}
		@Override
		protected void onNewResultImpl(@Nullable Bitmap bitmap) {
			if (smallBitmap==null){
				if(largeImageUrl!=null){
					// Fresco releases the delivered bitmap once this callback returns, so the
					// small image is copied before it is kept across the second request.
					requestBigImage(msg,largeImageUrl,bitmap==null?null:bitmap.copy(Bitmap.Config.ARGB_8888,false));
				}else{
					showNotification(msg,null,bitmap);
				}
			}else{
				showNotification(msg, bitmap, smallBitmap);
			}
		}

		@Override
		protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
			// A failed first fetch gives a notification without pictures. A failed large fetch
			// still keeps the small image in the content view.
			if (smallBitmap==null){
				showNotification(msg,null,null);
			}else{
				showNotification(msg,null,smallBitmap);
			}
		}
	}
	}
