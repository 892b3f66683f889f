/*
 * Stand-in for the rest of the ad SDK, which is not here: the external storage's state, the app's
 * and the external folders (made when missing), and reading and deleting files.
 */
package com.fenredex.android.mine.storage;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileStorage {
	private static final FileStorage sInstance = new FileStorage();

	public static FileStorage getInstance() {
		return sInstance;
	}

	public boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The app's folder at path, on the external storage when it is mounted. */
	public String getAppDir(Context context, String path) {
		return made(new File(isExternalStorageMounted() ? context.getExternalFilesDir(null) : context.getFilesDir(), path));
	}

	public String getExternalDir(String path) {
		return made(new File(Environment.getExternalStorageDirectory(), path));
	}

	/** The file's text, empty when it can't be read. */
	public String readFile(String path) {
		try {
			FileInputStream in = new FileInputStream(path);
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				text.write(buffer, 0, n);
			}
			in.close();
			return text.toString("UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	public boolean deleteFile(String path) {
		return new File(path).delete();
	}

	private static String made(File dir) {
		dir.mkdirs();
		return dir.getPath();
	}
}
