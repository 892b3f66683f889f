/*
 * Stand-in for the rest of the ad SDK, which is not here: an ad as the AdWebActivity gets it.
 * shown marks a test ad, which is not reported.
 */
package com.fenredex.android.mine.ads.model;

import java.io.Serializable;

public class AdInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int mAdId;
	private final int mPushId;
	private final String mAppName;
	private final String mPackageName;
	private final String mIconUrl;
	private final String mWapUrl;
	private final String mWapUrlGprs;
	private final boolean mShown;

	public AdInfo(int adId, int pushId, String appName, String packageName, String iconUrl, String wapUrl, String wapUrlGprs, boolean shown) {
		mAdId = adId;
		mPushId = pushId;
		mAppName = appName;
		mPackageName = packageName;
		mIconUrl = iconUrl;
		mWapUrl = wapUrl;
		mWapUrlGprs = wapUrlGprs;
		mShown = shown;
	}

	public int getAdId() {
		return mAdId;
	}

	public int getPushId() {
		return mPushId;
	}

	public String getAppName() {
		return mAppName;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public String getIconUrl() {
		return mIconUrl;
	}

	public String getWapUrl() {
		return mWapUrl;
	}

	public String getWapUrlGprs() {
		return mWapUrlGprs;
	}

	public boolean isShown() {
		return mShown;
	}
}
