/*
 * Stand-in for the rest of the ad SDK, which is not here: the answer to a post.
 */
package com.fenredex.android.mine.net;

public interface FetchCallback {
	void onFetch(boolean isvalid, String content);
}
