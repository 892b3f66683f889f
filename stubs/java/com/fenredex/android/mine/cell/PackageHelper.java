/*
 * Stand-in for the rest of the ad SDK, which is not here: whether a package is installed, and the
 * package installer started on a downloaded APK.
 */
package com.fenredex.android.mine.cell;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class PackageHelper {
	private static final PackageHelper sInstance = new PackageHelper();

	public static PackageHelper getInstance() {
		return sInstance;
	}

	public boolean isInstalled(Context context, String packageName) {
		return PackageChecker.getInstance().isInstalled(context, packageName);
	}

	public void installApk(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
