package com.rentevo.lib.downloader;

import android.app.Activity;

import java.io.File;

/**
 * Keeps the folder for expansion files and the path of their zip. Nothing downloads here.
 */
public class GvDownloadHelper 
{
	private static GvDownloadHelper sharedHelper = null;
	
	private String filePath = null;
	private String extZipPathName = null;
	
	public static GvDownloadHelper shared()
	{
		if( sharedHelper == null )
			sharedHelper = new GvDownloadHelper();
		return sharedHelper;
	}
	
	/**
	 * Expansion files go in the app's OBB folder; one already in its internal files folder
	 * stays there.
	 */
	public void restoreExpansionStorageLocation(Activity _activity, String _fileName)
	{
		File internal = _activity.getFilesDir();
		filePath = new File(internal, _fileName).exists() ? internal.getPath() : _activity.getObbDir().getPath();
	}
	
	public String getFilePath()
	{
		return filePath;
	}
	
	public void setExtZipPathName(String _extZipPathName)
	{
		extZipPathName = _extZipPathName;
	}
}
