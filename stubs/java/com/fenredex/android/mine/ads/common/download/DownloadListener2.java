/*
 * Stand-in for the rest of the ad SDK, which is not here: what a download reports.
 */
package com.fenredex.android.mine.ads.common.download;

public interface DownloadListener2 {
	/** The percent of the file already downloaded, each time it grows. */
	void setProgressBar(int percent);

	/** The downloaded file's path. */
	void callBack(String path);
}
