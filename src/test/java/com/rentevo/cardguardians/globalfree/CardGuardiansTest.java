/*
 * Robolectric tests of how the game activity wires its lifecycle. Each test builds CardGuardians
 * with setup(), which runs create, start, post-create, resume and visible. The tests then check
 * the static connector getters, the static Cocos2dxHelper pause and music flags, and the
 * broadcasts the activity sends. The lock-screen test makes the keyguard report restricted input,
 * so resume is held back until an ACTION_USER_PRESENT broadcast arrives. The main looper must be
 * idled for that receiver to run.
 */
package com.rentevo.cardguardians.globalfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.rentevo.cardguardians.PlayHavenConnector.PlayHavenConnector;
import com.tapjoy.TapjoyConnect;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CardGuardiansTest {

	@Test
	public void connectorsAreSetUpOnCreateResumedAtOnceAndShutDownOnDestroy() {
		// Both flags start paused, so the false checks below prove that resume cleared them rather
		// than that they were never set.
		Cocos2dxHelper.onPause();
		Cocos2dxHelper.pauseBackgroundMusic();
		ActivityController<CardGuardians> game = Robolectric.buildActivity(CardGuardians.class).setup();

		assertNotNull(CardGuardians.getKakaoConnector());
		assertNotNull(CardGuardians.getGvCircleConnector());
		assertNotNull(CardGuardians.getFlurryConnector());
		assertNotNull(CardGuardians.getCCNative());
		// The PlayHaven getter returns the shared static self instance, not a fresh object.
		assertSame(PlayHavenConnector.self, CardGuardians.getPlayHavenConnector());
		assertFalse(Cocos2dxHelper.isPaused());
		assertFalse(Cocos2dxHelper.isBackgroundMusicPaused());

		assertNotNull(TapjoyConnect.getTapjoyConnectInstance());
		// pause, stop and destroy run in the device order, and only after destroy is the Tapjoy
		// instance expected to be null.
		game.pause().stop().destroy();
		assertNull(TapjoyConnect.getTapjoyConnectInstance());
	}

	@Test
	public void underTheLockScreenResumesOnlyOnceUnlocked() {
		Application app = RuntimeEnvironment.getApplication();
		KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
		// With the keyguard in restricted input mode, the pause-resume cycle below is expected to
		// leave the engine and the music paused.
		shadowOf(keyguard).setinRestrictedInputMode(true);
		Cocos2dxHelper.onPause();
		ActivityController<CardGuardians> game = Robolectric.buildActivity(CardGuardians.class).setup();
		game.pause().resume();
		assertTrue(Cocos2dxHelper.isPaused());
		assertTrue(Cocos2dxHelper.isBackgroundMusicPaused());

		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		// Broadcast receivers run on the main looper, so it is idled before checking that the
		// unlock resumed both flags.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Cocos2dxHelper.isPaused());
		assertFalse(Cocos2dxHelper.isBackgroundMusicPaused());

		// Pausing by hand and unlocking a second time leaves both flags paused, which shows that
		// the unlock receiver acts only once.
		Cocos2dxHelper.onPause();
		Cocos2dxHelper.pauseBackgroundMusic();
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Cocos2dxHelper.isPaused());
		assertTrue(Cocos2dxHelper.isBackgroundMusicPaused());
	}

	@Test
	public void theShortcutIsSentOnce() {
		// Two launches, yet the loop below must count exactly one INSTALL_SHORTCUT broadcast,
		// named Card Guardians.
		Robolectric.buildActivity(CardGuardians.class).setup();
		Robolectric.buildActivity(CardGuardians.class).setup();

		int sent = 0;
		for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(broadcast.getAction())) {
				sent++;
				assertEquals("Card Guardians", broadcast.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
			}
		}
		assertEquals(1, sent);
	}
}
