/*
 * Robolectric tests of the connectors that CardGuardians exposes through static getters:
 * GvCircleConnector for billing, banners, push settings and logout, FlurryConnector for event
 * logging, and CCNativeConnector for the indicator, alerts and URLs. JUnit makes a new test
 * instance for each test, so the field initializers set up a fresh Game activity every time, and
 * that setup creates the connectors. Effects are read back through Robolectric shadows, through
 * PlayBilling and FlurryAgent state, and through the calls that NativeGame records.
 */
package com.rentevo.cardguardians.globalfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.android.vending.billing.PlayBilling;
import com.flurry.android.FlurryAgent;
import com.rentevo.cardguardians.CCNativeConnector.CCNativeConnector;
import com.rentevo.cardguardians.FlurryConnector.FlurryConnector;
import com.rentevo.cardguardians.GvCircleConnector.GvCircleConnector;
import com.rentevo.cardguardians.IAPConnector.IAPConnector;
import com.rentevo.lib.views.GvViewController;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class ConnectorsTest {
	/** The game activity, keeping the news clicks that reach it. */
	static class Game extends CardGuardians {
		/**
		 * Holds the last message passed to onNewsClickEvent; it stays null until a banner click is
		 * delivered.
		 */
		String newsClicked;

		@Override
		public void onNewsClickEvent(String message) {
			newsClicked = message;
		}
	}

	private final Game game = Robolectric.buildActivity(Game.class).setup().get();
	/**
	 * Declared after game, because initializers run in declaration order and the connector exists
	 * only once setup has run.
	 */
	private final GvCircleConnector gv = (GvCircleConnector) CardGuardians.getGvCircleConnector();

	@Test
	public void iapTakesOnlyItsOwnPaidResultsAndConsumesThem() {
		Intent gem = new Intent().putExtra(PlayBilling.EXTRA_PRODUCT_ID, "gem");
		// The IAP connector is absent after launch and appears only after setupIAP.
		assertNull(CardGuardians.getIAPConnector());
		gv.setupIAP();
		assertNotNull(CardGuardians.getIAPConnector());

		// A matching request code with an unpaid product grants nothing. Once the product is paid,
		// a result under RC_REQUEST + 1 is still ignored, and only RC_REQUEST marks gem as owned.
		game.onActivityResult(IAPConnector.RC_REQUEST, Activity.RESULT_OK, gem);
		assertFalse(PlayBilling.isOwned("gem"));
		PlayBilling.markPaid("gem");
		game.onActivityResult(IAPConnector.RC_REQUEST + 1, Activity.RESULT_OK, gem);
		assertFalse(PlayBilling.isOwned("gem"));
		game.onActivityResult(IAPConnector.RC_REQUEST, Activity.RESULT_OK, gem);
		assertTrue(PlayBilling.isOwned("gem"));

		// consumePurchase clears ownership of the product that was just bought.
		gv.consumePurchase();
		assertFalse(PlayBilling.isOwned("gem"));
	}

	@Test
	public void bannersShowHideAndPostTheirClicks() {
		assertFalse(gv.isGvBannerOn());
		// Each of the three ids is shown and hidden on its own; the id is the assertion message,
		// so a failure names the banner.
		for (String id : new String[] {"2240", "2241", "2242"}) {
			gv.showBanner(id);
			assertTrue(gv.isGvBannerOn());
			gv.hideBanner(id);
			assertFalse(id, gv.isGvBannerOn());
		}
		gv.showBanner("2240");
		gv.showBanner("2242");
		// hideAllBanner must turn off several shown banners at once, not only the last one.
		gv.hideAllBanner();
		assertFalse(gv.isGvBannerOn());

		gv.showBanner("2241");
		// The view is looked up by the numeric form of the id. The click is delivered through the
		// main looper, so it is idled before checking that the string id reached onNewsClickEvent.
		GvViewController.shared().getView(2241).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2241", game.newsClicked);
	}

	@Test
	public void pushSettingAndCancellingAllShownPushes() {
		gv.setEnablePushNotification(false);
		assertFalse(gv.getEnablePushNotification());
		gv.setEnablePushNotification(true);
		assertTrue(gv.getEnablePushNotification());

		NotificationManager notifications = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification posted directly, not through the connector, must still be removed by
		// cancelAllLocalPushNotification, leaving a count of 0.
		notifications.notify(7, new Notification.Builder(game).setSmallIcon(R.drawable.ic_launcher).build());
		gv.cancelAllLocalPushNotification();
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void logoutReachesTheNativeSide() {
		NativeGame.clear();
		gv.afterLogout();
		// Logout must produce exactly one native call, and its command is 201.
		assertEquals(1, NativeGame.calls().size());
		assertEquals(201, NativeGame.calls().get(0).command);
	}

	@Test
	public void flurryKeepsTheSessionsEvents() {
		FlurryConnector flurry = (FlurryConnector) CardGuardians.getFlurryConnector();
		// FlurryAgent records each event as its name, then the map's toString if one is given,
		// then "success" when the flag is true; for example, sell with stage 3 and true becomes
		// "sell {stage=3} success".
		Map<String, String> stage = Collections.singletonMap("stage", "3");
		flurry.logEvent("open");
		flurry.logEvent("win", true);
		// The cast to Object makes Java choose the two-argument overload declared with an Object
		// parameter rather than one typed for the map.
		flurry.logEvent("buy", (Object) stage);
		flurry.logEvent("sell", stage, true);
		assertEquals(Arrays.asList("open", "win success", "buy {stage=3}", "sell {stage=3} success"),
				FlurryAgent.getEvents());
	}

	@Test
	public void nativeIndicatorAlertAndUrl() throws Exception {
		CCNativeConnector cc = (CCNativeConnector) CardGuardians.getCCNative();
		// Showing the indicator twice from a non-main thread must produce a single dialog once the
		// main looper runs.
		Thread gameThread = new Thread(() -> {
			cc.showActivityIndicator();
			cc.showActivityIndicator();
		});
		gameThread.start();
		gameThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		Dialog indicator = ShadowDialog.getLatestDialog();
		assertTrue(indicator.isShowing());
		cc.hideActivityIndicator();
		// hideActivityIndicator takes effect on the test thread without idling the looper.
		assertFalse(indicator.isShowing());

		cc.createAlert("Reward", "You got a card", "Close");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Reward", shadowOf(alert).getTitle());
		assertEquals("You got a card", shadowOf(alert).getMessage());
		assertEquals("Close", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText());

		// openURL starts an ACTION_VIEW intent for the given address from the game activity.
		cc.openURL("https://example.com/event");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://example.com/event"), view.getData());
	}
}
