/*
 * Stand-in for the rest of the ad SDK, which is not here: posts its notifications. The icon at an
 * icon URL is not fetched; the small icon stands for it.
 */
package com.fenredex.android.mine.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenredex.android.mine.ads.AdWebActivity;
import com.fenredex.android.mine.ads.model.AdInfo;

public class NotificationHelper {
	private final Context mContext;

	private NotificationHelper(Context context) {
		mContext = context;
	}

	public static NotificationHelper getInstance(Context context) {
		return new NotificationHelper(context);
	}

	public void showNotification(int id, int icon, String ticker, String title, String text, Intent intent, int flags, String iconUrl) {
		post(null, id, icon, ticker, title, text, intent, flags);
	}

	/** The ad's notification that opens its page again in the AdWebActivity. */
	public void showActivityNotification(AdInfo ad, String appKey, int flags) {
		Intent intent = new Intent(mContext, AdWebActivity.class);
		intent.putExtra("adentity", ad);
		intent.putExtra("appkey", appKey);
		post("activity", ad.getPushId(), mContext.getApplicationInfo().icon, ad.getAppName(), ad.getAppName(), ad.getWapUrl(), intent, flags);
	}

	/** The ad's notification that opens its page in the browser. */
	public void showPromoNotification(AdInfo ad, String appKey, int flags) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getWapUrl()));
		post("promo", ad.getPushId(), mContext.getApplicationInfo().icon, ad.getAppName(), ad.getAppName(), ad.getWapUrl(), intent, flags);
	}

	private void post(String tag, int id, int icon, String ticker, String title, String text, Intent intent, int flags) {
		Notification notification = new Notification.Builder(mContext).setSmallIcon(icon).setTicker(ticker)
				.setContentTitle(title).setContentText(text)
				.setContentIntent(PendingIntent.getActivity(mContext, id, intent, 0)).build();
		notification.flags |= flags;
		((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(tag, id, notification);
	}
}
