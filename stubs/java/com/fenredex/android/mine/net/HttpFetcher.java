/*
 * Stand-in for the rest of the ad SDK, which is not here: posts JSON to a URL, then calls back
 * with whether the server took it and the answer's body. The RequestQueue runs it.
 */
package com.fenredex.android.mine.net;

import android.content.Context;

import com.fenredex.android.mine.ads.common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetcher implements Runnable {
	private String mUrl;
	private String mAppKey;
	private String mJson;
	private FetchCallback mCallback;

	public void configure(Context context, String url, String appKey, String json) {
		mUrl = url;
		mAppKey = appKey;
		mJson = json;
	}

	public void setCallback(FetchCallback callback) {
		mCallback = callback;
	}

	@Override
	public void run() {
		boolean valid = false;
		String content = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			if (mAppKey != null) {
				connection.setRequestProperty("appkey", mAppKey);
			}
			OutputStream out = connection.getOutputStream();
			out.write(mJson.getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				in.close();
				content = body.toString("UTF-8");
				valid = true;
			}
		} catch (IOException e) {
			Logger.log("HttpFetcher", "post to " + mUrl + " failed: " + e);
		}
		if (mCallback != null) {
			mCallback.onFetch(valid, content);
		}
	}
}
