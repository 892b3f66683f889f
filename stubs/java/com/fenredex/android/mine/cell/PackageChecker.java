/*
 * Stand-in for the rest of the ad SDK, which is not here: whether a package is installed.
 */
package com.fenredex.android.mine.cell;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageChecker {
	private static final PackageChecker sInstance = new PackageChecker();

	public static PackageChecker getInstance() {
		return sInstance;
	}

	public boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
