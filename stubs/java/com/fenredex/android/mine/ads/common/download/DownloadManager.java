/*
 * Stand-in for the rest of the ad SDK, which is not here: runs the downloads one after another on
 * a worker thread.
 */
package com.fenredex.android.mine.ads.common.download;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
	private static final DownloadManager sInstance = new DownloadManager();
	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

	public static DownloadManager getInstance(Context context) {
		return sInstance;
	}

	public void enqueue(FileDownloader downloader) {
		mExecutor.execute(downloader);
	}
}
