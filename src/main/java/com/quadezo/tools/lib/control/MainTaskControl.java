/*
 * Runs HTTP request tasks on one shared static thread pool and exposes a main-thread Handler.
 * Callers get the single instance from getInstance, submit GetorPostRequest, PostWithDataRequest
 * or retry Runnables, and call release to stop the pool.
 */
package com.quadezo.tools.lib.control;

import android.os.Handler;
import android.os.Message;

import com.quadezo.tools.lib.http.GetorPostRequest;
import com.quadezo.tools.lib.http.PostWithDataRequest;
import com.quadezo.tools.lib.util.DeLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MainTaskControl{
	protected static DeLog logger = DeLog.getLogger();
	
	private final static int CORE_POOL_SIZE = 8;
    private final static int MAXIMUM_POOL_SIZE = 15;
    private final static int KEEP_ALIVE = 5;
	
	private static MainTaskControl _controller = null;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that first calls getInstance, and
	 * it ignores every message it receives.
	 */
	Handler _controlHandler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
		}
		
	};
	
	public static MainTaskControl getInstance(){
		if (_controller == null){
			_controller = new MainTaskControl();
		}
		return _controller;
	}
	
	public Handler getControlHandler(){
		if (_controlHandler != null){
			return _controlHandler;
		}
		return null;
	}
	
	/**
	 * Shuts down the static pool for the life of the process. After that, execute and
	 * executePostDataTask still submit tasks, but CallerRunsPolicy drops tasks on a shut-down
	 * executor, so nothing runs.
	 */
	public void release(){
		if (sExecutor != null) {
            sExecutor.shutdownNow();
        }
		_controlHandler = null;
	}
	
	/**
	 * Once 15 threads are busy and the 15-slot queue is full, the submitting thread runs the task
	 * itself.
	 */
	private static RejectedExecutionHandler rejectedExecutionHandler = new ThreadPoolExecutor.CallerRunsPolicy();
	
	private static final BlockingQueue<Runnable> sWorkQueue =
            new LinkedBlockingQueue<Runnable>(MAXIMUM_POOL_SIZE);

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private AtomicInteger mCount = new AtomicInteger(1);

        // Names threads "1_thread", "2_thread" and so on, counting across the whole process.
        public Thread newThread(Runnable r) {
        	int count = mCount.getAndIncrement();
        	logger.i(":::::::::::::::create a new thread to send http : "+count);
            return new Thread(r, count+"_thread");
        }
    };

    private static final ThreadPoolExecutor sExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, sWorkQueue, sThreadFactory,rejectedExecutionHandler);

    public synchronized void execute(GetorPostRequest httpThreadTask) {
        if (httpThreadTask == null) {
            return;
        }else{
        	sExecutor.execute(httpThreadTask);
        }
    }

    public void executePostDataTask(PostWithDataRequest task) {
    	if (task == null) {
            return;
        }else{
    		sExecutor.execute(task);
        }
    }
    
    /**
     * Unlike the other submit methods, this one returns quietly once release has shut the pool
     * down.
     */
    public synchronized void processErrorTaskRetry(Runnable task){
    	if (sExecutor == null){
    		return;
    	}
    	
    	if (sExecutor.isShutdown()){
    		return;
    	}
    	sExecutor.execute(task);
    }
    
}
