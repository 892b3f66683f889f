/*
 * Stand-in for the rest of the ad SDK, which is not here: an APK being downloaded.
 */
package com.fenredex.android.mine.ads.model;

public class DownloadTask {
	private final int mId;
	private final String mIconUrl;
	private final String mApkName;

	public DownloadTask(int id, String iconUrl, String apkName, String apkUrl) {
		mId = id;
		mIconUrl = iconUrl;
		mApkName = apkName;
	}

	public int getId() {
		return mId;
	}

	public String getIconUrl() {
		return mIconUrl;
	}

	public String getApkName() {
		return mApkName;
	}
}
