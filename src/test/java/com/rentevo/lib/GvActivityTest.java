/*
 * Robolectric tests of GvActivity behaviour as seen through CardGuardians. They cover passing the
 * launcher's profile bundle to the game, uploading profile, registration and unregistration
 * requests, warning about listed installed packages, screen metrics, message filtering and
 * resetting authentication. Each test starts a LocalServer, points the gv.server.url property at
 * it, runs AsyncTasks inline and resets the static profile. As a result, every upload has finished
 * once launch idles the main looper. Requests are told apart by the request= prefix of each
 * recorded post body.
 */
package com.rentevo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.rentevo.cardguardians.GvCircleConnector.GvCircleConnector;
import com.rentevo.cardguardians.globalfree.CardGuardians;
import com.rentevo.cardguardians.globalfree.DRMLicensing;
import com.rentevo.lib.manager.GvDataManager;
import com.rentevo.lib.manager.GvMessageManager;
import com.rentevo.lib.profile.GvProfileData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

import standin.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class GvActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = new LocalServer();
		System.setProperty("gv.server.url", server.url());
		// Inline execution runs each AsyncTask within the call that starts it, so its posts are
		// recorded right after launch.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// An empty bundle resets the static profile left over from earlier tests.
		GvProfileData.setProfileWithBundle(new Bundle());
	}

	@After
	public void tearDown() {
		server.stop();
		// The property is cleared so that no later code reaches the stopped server through it.
		System.clearProperty("gv.server.url");
	}

	private ActivityController<CardGuardians> launch(Intent intent) {
		ActivityController<CardGuardians> game = Robolectric.buildActivity(CardGuardians.class, intent).setup();
		// Idling runs whatever setup posted to the main looper before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return game;
	}

	/**
	 * Launches with a generated profile whose disabled_options holds the given option flags, 0
	 * meaning none.
	 */
	private ActivityController<CardGuardians> launch(int disabledOptions) {
		Bundle profile = GvProfileData.makeProfileBundleData();
		profile.putInt("disabled_options", disabledOptions);
		return launch(new Intent(app, CardGuardians.class).putExtra("profileBundle", profile));
	}

	/**
	 * The trailing & keeps the match exact; for example, request=2 does not match a body starting
	 * request=20.
	 */
	private List<String> requests(String request) {
		List<String> bodies = new ArrayList<String>();
		for (LocalServer.Post post : server.posts())
			if (post.body.startsWith("request=" + request + "&"))
				bodies.add(post.body);
		return bodies;
	}

	@Test
	public void theProfileReachesTheGameAndTheServerAndItsDisabledPushIsSkipped() {
		// DRMLicensing starts CardGuardians with a profileBundle. Disabling server push in that
		// bundle and then emptying the static profile proves the values below come from the
		// intent.
		DRMLicensing launcher = Robolectric.buildActivity(DRMLicensing.class).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(CardGuardians.class.getName(), next.getComponent().getClassName());
		next.getBundleExtra("profileBundle").putInt("disabled_options", GvProfileData.OPT_SERVER_PUSH_MESSAGE);
		GvProfileData.setProfileWithBundle(new Bundle());

		launch(next);
		assertEquals(5, GvProfileData.getCompany());
		assertEquals(37, GvProfileData.getSale_cd());
		assertTrue(GvProfileData.isDisabled(GvProfileData.OPT_SERVER_PUSH_MESSAGE));
		assertFalse(GvProfileData.isDisabled(GvProfileData.OPT_GV_AUTH));
		// With server push disabled, no C2DM service is started, yet exactly one request 2 post
		// carries the company and sale_cd values read back above.
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(1, requests("2").size());
		assertTrue(requests("2").get(0).contains("&gid=27569&company=5&sale_cd=37&"));
		assertTrue(GvProfileData.isProfileSaved(app));

		// With the profile already saved, a second launch posts nothing, so the total stays at 1.
		launch(next);
		assertEquals(1, server.posts().size());
	}

	@Test
	public void pushRegistrationReachesTheServerOnce() {
		launch(0);
		// With push enabled, launch starts the C2DM register service.
		assertEquals("com.google.android.c2dm.intent.REGISTER", shadowOf(app).getNextStartedService().getAction());

		Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		registration.addCategory(app.getPackageName()).putExtra("registration_id", "reg-1");
		// The registration broadcast stores the id and sends request 3 once; a later launch
		// neither posts it again nor registers again.
		app.sendBroadcast(registration);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("reg-1", GvDataManager.shared().loadRegistrationId(app));
		assertEquals(1, requests("3").size());
		assertTrue(requests("3").get(0).endsWith("&package=com.rentevo.cardguardians.globalfree&registration_id=reg-1"));
		assertTrue(GvDataManager.shared().isRegisrationIdSent(app));

		launch(0);
		assertEquals(1, requests("3").size());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void aFailedUploadIsSentAgainOnTheNextLaunch() throws Exception {
		GvDataManager.shared().saveRegistrationId(app, "reg-2");
		// With the server stopped, both uploads fail and their flags stay false; the next launch
		// against a new server sends each of them once.
		server.stop();
		launch(0);
		assertFalse(GvDataManager.shared().isRegisrationIdSent(app));
		assertFalse(GvProfileData.isProfileSaved(app));

		server = new LocalServer();
		System.setProperty("gv.server.url", server.url());
		launch(0);
		assertEquals(1, requests("2").size());
		assertEquals(1, requests("3").size());
		assertTrue(GvDataManager.shared().isRegisrationIdSent(app));
	}

	@Test
	public void theUnregistrationIsSentOnceWhenPushIsOff() {
		GvDataManager.shared().saveRegistrationId(app, "reg-3");
		// With push declined and an id stored, the first launch sends request 4 with value=0 and
		// that id, drops the stored id and starts no registration; the second launch sends nothing
		// more.
		GvDataManager.shared().setUserAcceptC2dm(app, false);
		launch(0);
		launch(0);
		assertEquals(1, requests("4").size());
		assertTrue(requests("4").get(0).startsWith("request=4&value=0&"));
		assertTrue(requests("4").get(0).endsWith("&registration_id=reg-3"));
		assertTrue(GvDataManager.shared().isUnregisrationSent(app));
		assertNull(GvDataManager.shared().loadRegistrationId(app));
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void anInstalledCihEmberIsWarnedOfOnEachCheck() {
		PackageInfo cheat = new PackageInfo();
		cheat.packageName = "com.cheat.tool";
		shadowOf(app.getPackageManager()).installPackage(cheat);
		// The list is comma-separated with spaces, and the installed com.cheat.tool must still
		// match its second entry.
		GvProfileData.setCihEmbers("com.other.tool, com.cheat.tool");

		ActivityController<CardGuardians> game = launch(0);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Warning", shadowOf(warning).getTitle());
		assertTrue(shadowOf(warning).getMessage().toString().contains("com.cheat.tool"));
		assertFalse(shadowOf(warning).isCancelable());
		// The warning cannot be cancelled, and pend is false after this first check.
		assertFalse(GvActivity.pend);

		// Each resume checks again and shows a second warning, but with pend set to true a resume
		// adds no dialog.
		game.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowDialog.getShownDialogs().size());

		GvActivity.pend = true;
		game.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void sizeRotationAndScaleFollowTheDeclaredOrientation() {
		// By default the string starts with 1 and gives the longer side first. getRatioPx turns
		// 100 into 150 at 1280 by 720 but leaves it at 100 at 800 by 480.
		RuntimeEnvironment.setQualifiers("w720dp-h1280dp-mdpi");
		assertEquals("1|1280.0|720.0", launch(0).get().getResolution());
		assertEquals(150, GvActivity.getRatioPx(100));
		RuntimeEnvironment.setQualifiers("w800dp-h480dp-mdpi");
		assertEquals("1|800.0|480.0", launch(0).get().getResolution());
		assertEquals(100, GvActivity.getRatioPx(100));

		PackageManager pm = app.getPackageManager();
		ActivityInfo info = new ActivityInfo();
		info.name = CardGuardians.class.getName();
		info.packageName = app.getPackageName();
		info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		// Declaring the activity portrait changes the prefix to 2 and puts the shorter side first,
		// while the ratio still depends only on the screen size.
		shadowOf(pm).addOrUpdateActivity(info);
		RuntimeEnvironment.setQualifiers("w1280dp-h720dp-mdpi");
		assertEquals("2|720.0|1280.0", launch(0).get().getResolution());
		assertEquals(150, GvActivity.getRatioPx(100));
		RuntimeEnvironment.setQualifiers("w800dp-h600dp-mdpi");
		assertEquals("2|600.0|800.0", launch(0).get().getResolution());
		assertEquals(100, GvActivity.getRatioPx(100));
	}

	@Test
	public void warning12IsSkippedWhenAuthIsDisabled() {
		// With OPT_GV_AUTH disabled, message 12 shows no dialog but 11 does; with no option
		// disabled, 12 is shown.
		launch(GvProfileData.OPT_GV_AUTH);
		GvMessageManager.shared().sendMessage(12, "twelve");
		GvMessageManager.shared().sendMessage(11, "eleven");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("eleven", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		launch(0);
		GvMessageManager.shared().sendMessage(12, "twelve");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("twelve", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void requestAuthAndFinishStartsTheLauncherOnceAndKeepsTheProcess() {
		// accept_terms is set first so the reset below can be seen clearing it.
		app.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("accept_terms", true).commit();
		ActivityController<CardGuardians> game = launch(0);
		assertTrue(GvProfileData.isProfileSaved(app));
		GvCircleConnector connector = (GvCircleConnector) CardGuardians.getGvCircleConnector();

		// resetAuthenticate clears the saved profile and accept_terms, starts DRMLicensing and
		// finishes the game; a second call starts nothing.
		connector.resetAuthenticate();
		assertFalse(GvProfileData.isProfileSaved(app));
		assertFalse(app.getSharedPreferences("MyPrefsFile", 0).getBoolean("accept_terms", true));
		Intent next = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(new ComponentName(app, DRMLicensing.class), next.getComponent());
		assertTrue(game.get().isFinishing());
		connector.resetAuthenticate();
		assertNull(shadowOf(game.get()).getNextStartedActivity());

		// Destroying the reset game leaves the process alive, while destroying a normal launch
		// afterwards kills it.
		game.pause().stop().destroy();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		launch(0).pause().stop().destroy();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
