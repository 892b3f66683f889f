/*
 * Stand-in for the rest of the ad SDK, which is not here: runs the posts one after another on a
 * worker thread.
 */
package com.fenredex.android.mine.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
	private static final RequestQueue sInstance = new RequestQueue();
	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

	public static RequestQueue getInstance() {
		return sInstance;
	}

	public void add(HttpFetcher fetcher) {
		mExecutor.execute(fetcher);
	}
}
