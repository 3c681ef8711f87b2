/*
 * Static helpers for an ad display layer. Image bytes are written to the app cache directory under
 * names that getImageName prefixes with Fractal. clearCacheDir later keeps only the 50 most
 * recently modified of those files, and openInputStreamFromCacheDir refreshes a file's
 * modification time on each read so that files still in use survive. Other helpers decode and
 * scale image bytes into ImageViews, sized against the screen values held in ADConfig. The class
 * also hands out shared click and transition Animation instances, launches browser and dialer
 * intents, and builds a banner page for a WebView from a template whose sizes are worked out once
 * and kept in static fields.
 */
package com.vellavik.android.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: ADTool
 * @Description: 工作工具类
 */

public class ADTool {

    private static final String tag = ADTool.class.getSimpleName();

    /**
     * 填充父控件
     */
    public static final LayoutParams fwlayout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

    /**
     * Layout params are single shared instances, so every view given one of them receives the same
     * object.
     */
    public static final LayoutParams fflayout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

    /**
     * 包裹内容
     */
    public static final LayoutParams wwlayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public static final LayoutParams wflayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);

    // 切换视图常量-视频
    public static final int TYPE_VIDEO = 1;

    // 切换视图常量-图片
    public static final int TYPE_IMG = 2;

    // 点击动画-震动
    private static final Animation clickAnim_Shake = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, -0.1f,
            Animation.RELATIVE_TO_SELF, 0.1f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);

    // 点击动画-缩放
    private static final Animation clickAnim_Scale = new ScaleAnimation(
            1.0f, 0.0f, 1.0f, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);

    // 切入动画-淡入
    private static final Animation changeAnim_In_Alpha = new AlphaAnimation(0.0f,
            1.0f);

    // 切入动画-缩放
    private static final Animation changeAnim_In_Scale = new ScaleAnimation(
            0.0f, 1.0f, 1.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.0f);

    // 切入动画-平移
    private static final Animation changeAnim_In_Trans = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, -1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);

    // 切出动画-淡出
    private static final Animation changeAnim_Out_Alpha = new AlphaAnimation(1.0f,
            0.0f);

    // 切出动画-缩放
    private static final Animation changeAnim_Out_Scale = new ScaleAnimation(
            1.0f, 0.0f, 1.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.0f);

    // 切出动画-平移
    private static final Animation changeAnim_Out_Trans = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);

    /**
     * Set by initWebView, so the template sizes are computed only on the first
     * createWebViewFromUrl call in the process.
     */
    static boolean hasInitWebView = false;

    /**
     * Banner size in pixels, written only by initWebView.
     */
    static int width = 0;

    static int height = 0;

    /**
     * The {width} and {height} placeholders are filled once by initWebView, and {imgUrl} is filled
     * on each createWebViewFromUrl call. The click handler calls galdezaAd.clickAd(), which
     * resolves only if an object is exposed to the page under that name.
     */
    static String html = "<html><body style=\"margin: 0px;\"><img src=\"{imgUrl}\" width=\"{width}\"   height=\"{height}\"  " +
            "onclick=\"galdezaAd.clickAd()\" /></body></html>";

    /**
     * The template with its sizes filled in, kept so that each banner puts its own image in it.
     */
    private static String sizedHtml;

    static ZoomDensity defaultZoom = null;

    /**
     * 从url获取图片名字，采取分隔/的方式
     * 
     * @param ImageURL
     */
    public static final String getImageName(String ImageURL) {
        // Builds the cache name as Fractal plus the last path segment; clearCacheDir only
        // considers names that start with this prefix. For example, a URL ending in /b.png gives
        // Fractalb.png.
        LogUtil.o(tag, "getImageName");
        String[] spStr = null;
        String s = null;

        if (ImageURL == null) {
            return s;
        }

        // String.split drops trailing empty strings. An input of only slashes therefore yields an
        // empty array and null, and a URL ending in a slash uses the segment before it.
        spStr = ImageURL.split("/");
        if (spStr == null || spStr.length == 0) {
            return s;
        } else {
            s = "Fractal" + spStr[spStr.length - 1];
            return s;
        }
    }

    /**
     * 保存图片到缓存目录
     * 
     * @param context
     * @param bitmap
     * @param fileName
     */
    public static final boolean saveBitmapToCacheDir(Context context,
            byte[] bitmap, String fileName) throws IOException {
        // Overwrites any file with the same name in the cache directory. When it returns normally
        // the result is false; a write failure comes out as IOException after the stream is
        // closed.
        OutputStream os = null;
        File savedFile = null;
        try {
            File cacheDir = context.getCacheDir();
            // 保存文件
            savedFile = new File(cacheDir.getPath(), fileName);
            os = new FileOutputStream(savedFile);
            os.write(bitmap);
            os.flush();
        } finally {
            close(os);
        }
        return false;
    }

    /**
     * 清除缓存目录，按时间来更新
     * 
     * @param context
     */
    public static final boolean clearCacheDir(Context context) {
        File cacheDir = null;
        OutputStream os = null;
        try {
            cacheDir = context.getCacheDir();
            // filter image
            File[] files = null;
            try {
                // Only files that start with Fractal and have a common image extension count
                // toward the limit, so other cache contents are never deleted here.
                files = cacheDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return isPic(filename);
                    }

                    /**
                     * 判断是否为图片的方法
                     * 
                     * @param filename
                     *            传入的文件名
                     */
                    public boolean isPic(String filename) {
                        return filename.startsWith("Fractal") &&
                                (filename.toLowerCase(Locale.US).endsWith(".jpg") ||
                                filename.toLowerCase().endsWith(".jpeg") ||
                                filename.toLowerCase().endsWith(".png") ||
                                filename.toLowerCase().endsWith(".gif") ||
                                filename.toLowerCase().endsWith(".bmp"));
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 最多保留 50 个缓存图片
            if (files == null || files.length <= 50) {
                // With 50 or fewer matching files, or when listing fails, nothing is deleted.
                return false;
            }

            // sort by modified date
            long[] times = new long[files.length];
            for (int i = 0; i < files.length; i++) {
                times[i] = files[i].lastModified();
            }

            // Sorts ascending by modification time, so the oldest files end up at the front of the
            // array.
            quickSort(times, files, 0, times.length - 1);

            // delete files sorted
            int needToDel = files.length - 50;
            if ((files.length >= needToDel) && (needToDel > 0)) {
                for (int i = 0; i < needToDel; i++) {
                    files[i].delete();
                }
            }

            return false;
        } finally {
            close(os);
        }
    }

    /**
     * 快排文件
     * 
     * @param pData
     * @param files
     * @param left
     * @param right
     */
    static void quickSort(long[] pData, File[] files, int left, int right) {
        // Hoare-style partition around the middle element. pData and files must have equal
        // length, and left..right must be valid indices into both. Every swap is applied to both
        // arrays so they stay aligned.
        int i, j;// i 从左侧扫描数组，j 从右侧扫描数组，以中间一项作为基值
        long middle;

        long timeTemp;

        File fileTemp;

        i = left;
        j = right;

        // The pivot is the value at the middle index, not the element itself, so it stays fixed
        // even when swaps move that element.
        middle = pData[(left + right) / 2];
        do {

            /**
             * 检查左侧是否小于基值
             */
            while ((pData[i] < middle) && (i < right)) {
                i++;
            }

            /**
             * 从右侧检查是否大于基值
             */
            while ((pData[j] > middle) && (j > left)) {
                j--;
            }

            if (i <= j) {
                timeTemp = pData[i];
                pData[i] = pData[j];
                pData[j] = timeTemp;

                fileTemp = files[i];
                files[i] = files[j];
                files[j] = fileTemp;
                // 继续扫描数组
                i++;
                j--;
            }

        } while (i <= j);

        // 继续递归调用以完成排序
        if (left < j) {
            quickSort(pData, files, left, j);
        }
        if (right > i) {
            quickSort(pData, files, i, right);
        }
    }

    /**
     * 从文件缓存中获取开启数据流
     * 
     * @param context
     * @param fileName
     */
    public static final InputStream openInputStreamFromCacheDir(Context context, String fileName) {
        File cacheDir = null;
        InputStream fin = null;
        try {
            cacheDir = context.getCacheDir();

            // Builds the same path that saveBitmapToCacheDir writes to, so callers pass the name
            // produced by getImageName.
            LogUtil.d(tag, "get cache:" + cacheDir.getPath() + File.separator + fileName);
            File localFile = new File(cacheDir.getPath() + File.separator + fileName);

            // 更新文件日期，缓存清理按修改时间进行
            try {
                // Touching the file marks it as recently used, which keeps it out of the oldest
                // group that clearCacheDir deletes.
                localFile.setLastModified(System.currentTimeMillis());
            } catch (Exception e) {
            }

            // A missing file makes this throw; the exception is logged and null is returned
            // instead of a stream.
            fin = new FileInputStream(localFile);

        } catch (Exception e) {

            LogUtil.w(tag, e.getMessage());

        }
        return fin;
    }

    /**
     * 从输入流中读取所有字节
     * 
     * @param is
     */
    public static final byte[] getContentsFromInputStream(InputStream is) throws IOException {
        // Reads in 256-byte chunks until read returns 0 or -1. A non-null stream is left open for
        // the caller to close.
        LogUtil.o(tag, "getContentsFromInputStream");
        if (is != null) {
            ByteArrayBuffer bufferContent = new ByteArrayBuffer(0);
            byte[] buf = new byte[256];
            int readCount;
            do {
                readCount = is.read(buf, 0, buf.length);
                if (readCount > 0) {
                    bufferContent.append(buf, 0, readCount);
                }
            } while (readCount > 0);
            byte[] bs = bufferContent.toByteArray();
            return bs;
        } else {
            LogUtil.e(tag, "getContentsFromInputStream input is null");
            close(is);
            return null;
        }

    }

    /**
     * 关闭IO类的对象
     * 
     * @param c
     */
    public static final void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                LogUtil.printException(e);
            }
        }
    }

    /**
     * 点击动画
     */
    public static final Animation getClickAnimation() {
        // Math.abs of Integer.MIN_VALUE stays negative, but MIN_VALUE % 2 is 0, so the type is
        // always 0 or 1 here.
        Random ram = new Random();
        int aniType = Math.abs(ram.nextInt()) % 2;
        return getClickAnimation(aniType);
    }

    /**
     * 根据类型获取点击动画
     * 
     * @param aniType
     */
    public static final Animation getClickAnimation(int aniType) {
        // The returned Animation is a shared static instance, and its settings are changed in
        // place each time it is handed out.
        LogUtil.o(tag, "getClickAnimation");
        Animation anim = null;

        if (aniType == 0) {
            anim = clickAnim_Shake;
            // A repeat count of 5 plays the 100 ms shake six times, about 600 ms in all.
            anim.setDuration(100);
            anim.setRepeatCount(5);
        } else if (aniType == 1) {
            anim = clickAnim_Scale;
            anim.setInterpolator(new CycleInterpolator(-0.75f));
            anim.setDuration(1000);
        } else {
            // Any type other than 0 or 1 gets the same shake as type 0.
            anim = clickAnim_Shake;
            anim.setDuration(100);
            anim.setRepeatCount(5);
        }

        return anim;
    }

    /**
     * 切入动画
     */
    public static final Animation getInAnimation() {
        Random ram = new Random();
        // The expression is usually 0, 1 or 2. If nextInt returns Integer.MAX_VALUE, the +1 wraps
        // and the remainder is -2, which falls to the translate branch of getInAnimation.
        int aniType = Math.abs(ram.nextInt() + 1) % 3;
        return getInAnimation(aniType);
    }

    /**
     * 根据类型获取切入动画
     * 
     * @param aniType
     */
    public static final Animation getInAnimation(int aniType) {
        // Only 1 and 2 select scale and fade; every other value, negative ones included, selects
        // the slide-in translate.
        LogUtil.o(tag, "getInAnimation");
        Animation anim = null;

        if (aniType == 2) {
            anim = changeAnim_In_Alpha;
            anim.setDuration(1000);
        } else if (aniType == 1) {
            anim = changeAnim_In_Scale;
            anim.setDuration(500);
            // The scale-in waits 500 ms before it starts, so it takes 1000 ms in total, the same
            // as the fade.
            anim.setStartOffset(500);
        } else {
            anim = changeAnim_In_Trans;
            anim.setDuration(500);
        }

        return anim;
    }

    /**
     * 切出动画
     */
    public static final Animation getOutAnimation() {
        Random ram = new Random();
        int aniType = Math.abs(ram.nextInt() + 1) % 3;
        return getOutAnimation(aniType);
    }

    /**
     * 根据类型获取切出动画
     * 
     * @param aniType
     */
    public static final Animation getOutAnimation(int aniType) {
        // Mirrors getInAnimation with separate static instances, so in and out animations never
        // share settings.
        LogUtil.o(tag, "getOutAnimation");
        Animation anim = null;

        if (aniType == 2) {
            anim = changeAnim_Out_Alpha;
            anim.setDuration(1000);
        } else if (aniType == 1) {
            anim = changeAnim_Out_Scale;
            anim.setDuration(500);
        } else {
            anim = changeAnim_Out_Trans;
            anim.setDuration(500);
        }

        return anim;
    }

    /**
     * 判断是否全屏显示
     * 
     * @param flags
     */
    public static final boolean isFullScreen(int flags) {
        LogUtil.o(tag, "isFullScreen");
        // Tests the fullscreen bit in a window flags mask; any other bits in flags are ignored.
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * Returns null when either argument is null or the key is missing, so callers need only one
     * null check.
     */
    public static final String getValueFromJsonObject(JSONObject adContent, String key) {
        String s = null;
        if ((adContent != null) && (key != null)) {

            try {
                s = adContent.getString(key);
            } catch (JSONException e) {
                s = null;
            }
        }
        return s;
    }

    /**
     * 创建一个按指定宽高缩放后的图片
     * 
     * @param bmpBuf
     * @param dstWidth
     * @param dstHeight
     */
    public static final Bitmap createScaleBitmap(byte[] bmpBuf, int dstWidth, int dstHeight) {
        Bitmap bitmap = null;
        if ((bmpBuf != null) && (dstWidth >= 0) && (dstHeight >= 0)) {
            // Returns null when the bytes cannot be decoded as an image.
            Bitmap bmp = BitmapFactory.decodeByteArray(bmpBuf, 0, bmpBuf.length);
            if (bmp != null) {
                bitmap = Bitmap.createScaledBitmap(bmp, dstWidth, dstHeight, false);
            }
        }
        return bitmap;
    }

    /**
     * 根据屏幕比例缩放图片
     * 
     * @param bmpBuf
     * @param scale
     */
    public static final Bitmap createScaleBitmap(byte[] bmpBuf, float scale) {
        Bitmap bitmap = null;
        if ((bmpBuf != null) && !(scale <= 0.0f)) {
            Bitmap bmp = BitmapFactory.decodeByteArray(bmpBuf, 0, bmpBuf.length);
            if (bmp != null) {
                int srcWidth = bmp.getWidth();
                int srcHeight = bmp.getHeight();

                // The target box is ADConfig's screen size times scale. The image is then fitted
                // inside it with its aspect ratio kept.
                int dstWidth = (int) (ADConfig.iWidth * scale);
                int dstHeight = (int) (ADConfig.iHeight * scale);

                // For example, with a 240x400 box and a 600x100 image, 240*100/600 is 40, which is
                // not above 400, so the result is 240x40. A 100x600 image gives 1440, which is
                // above 400, so the result is 66x400, truncated by integer division.
                if (((dstWidth * srcHeight) / srcWidth) > dstHeight) {
                    dstWidth = (dstHeight * srcWidth) / srcHeight;
                } else {
                    dstHeight = (dstWidth * srcHeight) / srcWidth;
                }
                LogUtil.d(tag, "" + dstWidth + (dstHeight));
                bitmap = Bitmap.createScaledBitmap(bmp, dstWidth, dstHeight, false);
            }
        }

        return bitmap;
    }

    /**
     * 创建一个图片控件
     * 
     * @param context
     * @param bmpBuf
     * @param dstWidth
     * @param dstHeight
     */
    public static final ImageView createImageViewFromBitmapData(Context context, byte[] bmpBuf, int dstWidth, int dstHeight) {
        ImageView imageView = null;
        // Zero sizes pass this check, and the view is null whenever decoding fails.
        if ((context != null) && (bmpBuf != null) && (dstWidth >= 0) && (dstHeight >= 0)) {
            Bitmap bmp = createScaleBitmap(bmpBuf, dstWidth, dstHeight);
            if (bmp != null) {
                imageView = new ImageView(context);
                imageView.setImageBitmap(bmp);
            }
        }

        return imageView;
    }

    /**
     * 根据屏幕比例创建一个图片控件
     * 
     * @param context
     * @param bmpBuf
     * @param scale
     */
    public static final ImageView createImageViewFromBitmapData(Context context, byte[] bmpBuf, float scale) {
        ImageView imageView = null;
        if ((context != null) && (bmpBuf != null) && !(scale <= 0.0f)) {
            Bitmap bmp = createScaleBitmap(bmpBuf, scale);
            if (bmp != null) {
                imageView = new ImageView(context);
                imageView.setImageBitmap(bmp);
            }
        }

        return imageView;
    }

    /**
     * 生成关闭按钮
     * 
     * @param context
     */
    public static final ImageView createCloseButton(Context context) {
        ImageView close = null;
        if (context == null) {
            return close;
        }
        close = new ImageView(context);
        close.setBackgroundColor(Color.TRANSPARENT);
        // The drawable is looked up by name at run time. An identifier of 0 means the host app has
        // none by that name, and null is returned.
        int cbID = context.getResources().getIdentifier("adclosebutton", "drawable",
                context.getPackageName());
        if (cbID == 0) {
            return null;
        } else {
            close.setImageResource(cbID);
        }
        return close;
    }

    public static final ImageView createCloseButton2(Context context) {
        ImageView close = null;
        if (context == null) {
            return close;
        }
        close = new ImageView(context);
        close.setBackgroundColor(Color.TRANSPARENT);
        int cbID = context.getResources().getIdentifier("sdkclose", "drawable",
                context.getPackageName());
        if (cbID == 0) {
            return null;
        } else {
            Bitmap bit = BitmapFactory.decodeResource(context.getResources(), cbID);
            // Scales the button to a square with sides of one tenth of ADConfig.iWidth; for
            // example, 480 gives 48 px.
            bit = Bitmap.createScaledBitmap(bit, ADConfig.iWidth * 2 / 20, ADConfig.iWidth * 2 / 20, false);
            close.setImageBitmap(bit);
            LogUtil.d(tag, bit.getWidth() + "" + bit.getHeight());
        }
        return close;
    }

    public static final ImageView createCloseButton3(Context context) {
        ImageView close = null;
        if (context == null) {
            return close;
        }
        close = new ImageView(context);
        close.setBackgroundColor(Color.TRANSPARENT);
        int cbID = context.getResources().getIdentifier("fullclose", "drawable",
                context.getPackageName());
        if (cbID == 0) {

            return null;
        } else {
            Bitmap bit = BitmapFactory.decodeResource(context.getResources(), cbID);
            // Same square sizing as createCloseButton2, but using the fullclose drawable.
            bit = Bitmap.createScaledBitmap(bit, ADConfig.iWidth * 2 / 20, ADConfig.iWidth * 2 / 20, false);
            close.setImageBitmap(bit);
        }
        return close;
    }

    /**
     * 打开浏览器
     * 
     * @param context
     * @param url
     */
    public static final void callBrowser(Context context, String url) {
        if ((url == null) || (context == null)) {
            return;
        }
        // URLs that start with http, including https, are opened through ADConfig's context
        // instead of the one passed in.
        if (url.startsWith("http")) {
            // 转到浏览器处理
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ADConfig.getContext().startActivity(browser);
        } else {

            Uri uri = Uri.parse("http://" + url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }

    /**
     * 打开拨号
     * 
     * @param context
     * @param url
     */
    public static final void callPhone(Context context, String url) {
        if ((url == null) || (context == null)) {
            return;
        }
        if (url.startsWith("tel")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(ADConfig.callType, uri);
            context.startActivity(intent);
        } else {
            Uri uri = Uri.parse("tel://" + url);
            Intent intent = new Intent(ADConfig.callType, uri);
            context.startActivity(intent);
        }
    }

    /**
     * 像素转换成dpi
     * 
     * @param px
     */
    public static final int pxToDip(int px) {
        int dip = 0;
        if (px > 0) {
            // Multiplies by ADConfig.iDensity and truncates, so 100 at a density of 1.5 gives 150.
            // Zero or negative input gives 0.
            dip = (int) (px * ADConfig.iDensity);
        }
        return dip;
    }

    /**
     * dpi转换成像素
     * 
     * @param dip
     */
    public static final int dipToPx(int dip) {

        int px = 0;
        if (dip > 0) {
            // Divides by ADConfig.iDensity and truncates, so 150 at a density of 1.5 gives 100.
            // Zero or negative input gives 0.
            px = (int) (dip / ADConfig.iDensity);
        }
        return px;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static WebView createWebViewFromUrl(Context context, String imgUrl) {
        // The first call sizes the template and stores it in sizedHtml; later calls reuse it.
        if (!hasInitWebView) {
            initWebView(context);
        }
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // The filled page is left in the static html field rather than loaded here. A caller reads
        // html after this call and before the next banner call overwrites it. The image URL is
        // HTML-escaped so it cannot break out of the src attribute.
        html = sizedHtml.replace("{imgUrl}", TextUtils.htmlEncode(imgUrl));
        return webView;
    }

    private static void initWebView(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // The smaller of the two screen sides is used, so the banner width does not depend on
        // orientation.
        int scW = metrics.widthPixels;
        int scH = metrics.heightPixels;
        if (scW < scH) {
            scH = scW;
        }

        width = scH;
        // Only the shorter side counts as the banner width, and height is 5/32 of it. A 720x1280
        // screen gives 720 by 112 px in either orientation.
        height = scH * 5 / 32;

        // For wide screens, the page size is scaled by density bucket. At high density, 720 by 112
        // becomes 480 by 74; at low density it becomes 960 by 149. Any other density uses a 100%
        // width and an empty height.
        if (width > 480) {
            if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
                html = html.replace("{width}", "" + width);
                html = html.replace("{height}", "" + height);
            } else if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
                html = html.replace("{width}", "" + width * 2 / 3);
                html = html.replace("{height}", "" + height * 2 / 3);
            } else if (metrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
                html = html.replace("{width}", "" + width * 4 / 3);
                html = html.replace("{height}", "" + height * 4 / 3);
            } else {
                html = html.replace("{width}", "100%");
                html = html.replace("{height}", "");
            }
        } else {
            // A shorter side of 480 px or less always gets a fixed 320x50 banner, whatever the
            // density.
            html = html.replace("{width}", "320");
            html = html.replace("{height}", "50");
        }
        sizedHtml = html;
        hasInitWebView = true;
    }

    public static String findLocalFile(String url, int type) {
        // The file name is everything after the last slash, or the whole URL if it has none.
        String filenm = url.substring(url.lastIndexOf('/') + 1);
        File video;
        String dirNm = null;
        switch (type) {
            case TYPE_VIDEO:
                dirNm = "/video";
                break;
            case TYPE_IMG:
                dirNm = "/img";
                break;
        }
        // The SD card directory, with a video or img subfolder, is checked before the cache
        // directory. Null means the file exists in neither place. A type other than TYPE_VIDEO or
        // TYPE_IMG leaves dirNm null, and the concatenation then ends in the text null.
        if (ADConfig.locSdCardDir != null) {
            video = new File(ADConfig.locSdCardDir + dirNm, filenm);
            if (video.exists()) {
                return video.getAbsolutePath();
            }
        }

        if (ADConfig.locCacheDir != null) {
            video = new File(ADConfig.locCacheDir, filenm);
            if (video.exists()) {
                return video.getAbsolutePath();
            }
        }

        return null;
    }

    /**
     * 下载视频文件
     * 
     * @param adClickUrl1
     */
    public static String getVideoFormUrl(String adClickUrl1) {
        File videoDir;
        if (ADConfig.locSdCardDir != null) {
            // Downloads into the same video subfolder that findLocalFile checks for TYPE_VIDEO,
            // creating it if needed, or into ADConfig's cache directory when no SD card directory
            // is set.
            videoDir = new File(ADConfig.locSdCardDir, "video");
            if (!videoDir.exists()) {
                videoDir.mkdirs();
            }
        } else {
            videoDir = new File(ADConfig.locCacheDir);
        }
        return ADConnection.downloadFile(videoDir, adClickUrl1);
    }

    /**
     * 将日期转化成GMT时间字符串
     */
    public static final String toGMT(Date date) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // callers. The US locale keeps day and month names in English.
        SimpleDateFormat fmt = new SimpleDateFormat("EEE,d MMM yyyy HH:mm:ss z", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        return fmt.format(date);
    }

}
