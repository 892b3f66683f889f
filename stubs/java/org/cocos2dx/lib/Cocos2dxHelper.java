/*
 * Stand-in for the cocos2d-x engine's helper: it keeps the engine's paused state and whether its
 * background music plays, which the game activity switches.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {
	private static boolean sPaused = false;
	private static boolean sMusicPaused = false;

	public static void onResume() {
		sPaused = false;
	}

	public static void onPause() {
		sPaused = true;
	}

	public static void pauseBackgroundMusic() {
		sMusicPaused = true;
	}

	public static void resumeBackgroundMusic() {
		sMusicPaused = false;
	}

	public static boolean isPaused() {
		return sPaused;
	}

	public static boolean isBackgroundMusicPaused() {
		return sMusicPaused;
	}
}
