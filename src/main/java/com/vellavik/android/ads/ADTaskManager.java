package com.vellavik.android.ads;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Queue of reports, sent one after another on one background thread. A report that fails is
 * tried again a minute later, three tries in all.
 */
public class ADTaskManager {

	private static final String tag = ADTaskManager.class.getSimpleName();
	private static final int MAX_TRIES = 3;
	private static final int RETRY_SECONDS = 60;

	private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "ADTaskManager");
			thread.setDaemon(true);
			return thread;
		}
	});

	public static void addTask(String type, String url) {
		schedule(type, url, 1, 0);
	}

	private static void schedule(final String type, final String url, final int tries, int delaySeconds) {
		worker.schedule(new Runnable() {
			public void run() {
				if (!ADConnection.processTask(type, url)) {
					if (tries < MAX_TRIES) {
						schedule(type, url, tries + 1, RETRY_SECONDS);
					} else {
						LogUtil.e(tag, "task " + type + " dropped: " + url);
					}
				}
			}
		}, delaySeconds, TimeUnit.SECONDS);
	}
}
