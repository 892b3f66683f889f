/*
 * Robolectric tests of push delivery: a C2DM RECEIVE broadcast, the PushActivity that shows a
 * pushed message, and local pushes scheduled through the alarm manager. The push helper broadcasts
 * title T, sender S and message M, then idles the main looper so the receiver runs before any
 * assertion. Pushtypes 1 and 2 both post a notification; type 1 also shows a toast, and type 2
 * starts PushActivity. Once C2DM is declined in GvDataManager, neither type posts a notification,
 * shows a toast or starts an activity.
 */
package com.rentevo.cardguardians.globalfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.rentevo.cardguardians.GvCircleConnector.GvCircleConnector;
import com.rentevo.lib.manager.GvDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications =
			shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

	private void push(String type) {
		// The action and the package-name category follow the C2DM receive form addressed to this
		// app.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName());
		push.putExtra("title", "T").putExtra("sender", "S").putExtra("message", "M").putExtra("pushtype", type);
		app.sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aPushShowsByItsTypeAndNotAtAllWhenDeclined() {
		push("1");
		assertEquals(1, notifications.size());
		// The type 1 toast joins title, sender and message, each followed by a newline, and no
		// activity is started.
		assertEquals("T\nS\nM\n", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());

		push("2");
		assertEquals(2, notifications.size());
		// The toast count stays at 1 because type 2 posts a notification and opens PushActivity
		// with the message instead of toasting.
		assertEquals(1, ShadowToast.shownToastCount());
		Intent dialog = shadowOf(app).getNextStartedActivity();
		assertEquals(new ComponentName(app, PushActivity.class), dialog.getComponent());
		assertEquals("M", dialog.getStringExtra("message"));

		// After declining, two more pushes leave the notification count at 2, the toast count at 1
		// and no started activity.
		GvDataManager.shared().setUserAcceptC2dm(app, false);
		push("1");
		push("2");
		assertEquals(2, notifications.size());
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/**
	 * Builds PushActivity with the given callback and presses the positive button of its message
	 * dialog. It requires the activity to be finishing and returns the intent it started, which
	 * must still carry the message.
	 */
	private Intent clickThrough(String callback) {
		Intent push = new Intent(app, PushActivity.class).putExtra("sender", "S").putExtra("message", "M");
		PushActivity activity = Robolectric.buildActivity(PushActivity.class, push.putExtra("callback", callback)).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("M", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		Intent target = shadowOf(activity).getNextStartedActivity();
		assertEquals("M", target.getStringExtra("message"));
		return target;
	}

	@Test
	public void pushActivityOpensTheCallbackElseTheLauncher() {
		// A URL callback is opened with ACTION_VIEW; a plain word such as short instead starts
		// DRMLicensing.
		Intent target = clickThrough("http://127.0.0.1/event");
		assertEquals(Intent.ACTION_VIEW, target.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/event"), target.getData());

		target = clickThrough("short");
		assertEquals(new ComponentName(app, DRMLicensing.class), target.getComponent());
	}

	@Test
	public void aLocalPushIsDeliveredWhenDueUnlessCancelled() {
		// Auto-scheduling lets the shadow alarm manager fire alarms as the main looper's clock
		// advances.
		ShadowAlarmManager.setAutoSchedule(true);
		// The profiled flag is written to MyPrefsFile before launch, so setup runs with it already
		// true.
		app.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("profiled", true).commit();
		Robolectric.buildActivity(CardGuardians.class).setup();
		GvCircleConnector connector = (GvCircleConnector) CardGuardians.getGvCircleConnector();
		connector.setLocalPushNotification(7, "due", 60);
		connector.setLocalPushNotification(8, "cancelled", 30);
		// Cancelling id 8 removes its 30-second alarm, leaving only the 60-second alarm for id 7.
		connector.cancelLocalPushNotification(8);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());

		// At 59 seconds nothing is shown yet. The 60th second fires the alarm, which posts one
		// notification and a toast whose title and sender are both Card Guardians, and leaves no
		// alarm scheduled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertEquals(0, notifications.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, notifications.size());
		assertEquals("Card Guardians\nCard Guardians\ndue\n", ShadowToast.getTextOfLatestToast());
		assertEquals(0, alarms.getScheduledAlarms().size());
	}
}
