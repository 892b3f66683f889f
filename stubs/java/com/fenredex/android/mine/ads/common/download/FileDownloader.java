/*
 * Stand-in for the rest of the ad SDK, which is not here: downloads a URL into a folder, reporting
 * the percent done and then the file's path. start() sets it up; the DownloadManager runs it.
 */
package com.fenredex.android.mine.ads.common.download;

import android.content.Context;

import com.fenredex.android.mine.ads.common.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader implements Runnable {
	private String mUrl;
	private String mDir;
	private DownloadListener2 mListener;

	public void start(Context context, String url, String dir) {
		mUrl = url;
		mDir = dir;
	}

	public void setListener(DownloadListener2 listener) {
		mListener = listener;
	}

	@Override
	public void run() {
		File file = new File(mDir, mUrl.substring(mUrl.lastIndexOf('/') + 1));
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			long done = 0;
			int reported = -1;
			for (int n; (n = in.read(buffer)) != -1; done += n) {
				int percent = total > 0 ? (int) (done * 100 / total) : 0;
				if (percent != reported) {
					reported = percent;
					mListener.setProgressBar(percent);
				}
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			mListener.callBack(file.getPath());
		} catch (IOException e) {
			Logger.log("FileDownloader", "download of " + mUrl + " failed: " + e);
		}
	}
}
