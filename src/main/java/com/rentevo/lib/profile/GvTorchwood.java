package com.rentevo.lib.profile;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.rentevo.lib.GvActivity;
import com.rentevo.lib.manager.GvMessageManager;
import com.rentevo.lib.utils.GvUtils;

/**
 * The CIH check: looks for installed packages named in the profile's CIH embers (a comma-separated
 * list of package names). Each hit posts warning 10. "ics" runs on the first resume and
 * "jellybeen" on later ones; both check the same list. The end of a check clears GvActivity.pend.
 */
public class GvTorchwood extends AsyncTask<String, Void, Void> 
{
	private final PackageManager mPackageManager;
	
	public GvTorchwood(GvActivity _activity)
	{
		mPackageManager = _activity.getPackageManager();
	}
	
	@Override
	protected Void doInBackground(String... _params)
	{
		GvUtils.log( "| GvTorchwood "+_params[0] );
		
		String embers = GvProfileData.getCihEmbers();
		if( embers == null )
			return null;
		
		for( String name : embers.split(",") )
		{
			name = name.trim();
			if( name.length() == 0 )
				continue;
			try
			{
				mPackageManager.getPackageInfo(name, 0);
				GvMessageManager.shared().sendMessage(10, "An illegal program (" + name + ") is installed. Remove it to play the game.");
			}
			catch (PackageManager.NameNotFoundException e)
			{
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void _result)
	{
		GvActivity.pend = false;
	}
}
