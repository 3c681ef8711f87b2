package com.quadezo.tools.lib.util;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class Util {

	/** The gzip-compressed reply in the stream, as UTF-8 text. */
	public static String extGZipFromStream(InputStream in) throws IOException {
		GZIPInputStream gzip = new GZIPInputStream(in);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = gzip.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			gzip.close();
		}
	}

	/** Fills GlobeAargs.UA for the platform: platform/release (model). */
	public static void getUAConfig(String platform) {
		GlobeAargs.UA = platform + "/" + Build.VERSION.RELEASE + " (" + Build.MODEL + ")";
	}
}
