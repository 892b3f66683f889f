package com.rentevo.lib;

import android.app.Activity;
import android.content.Intent;

import com.rentevo.lib.profile.GvProfileData;

/**
 * The launcher's base activity. Its subclass fills GvProfileData and then starts the game.
 */
public class GvDrmActivity extends Activity 
{
	/**
	 * Starts the activity that GvProfileData's component name names, in this package, with the
	 * profile bundle as the "profileBundle" extra, and finishes.
	 */
	public void startGameActivity()
	{
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(this, GvProfileData.getComponentName());
		intent.putExtra("profileBundle", GvProfileData.getProfileBundle());
		startActivity(intent);
		finish();
	}
}
