package com.rentevo.lib.news;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentevo.lib.GvActivity;
import com.rentevo.lib.manager.GvMessageManager;
import com.rentevo.lib.utils.GvUtils;
import com.rentevo.lib.views.GvViewController;

import java.io.IOException;

/**
 * The news banners. Each registered id puts a hidden banner on the GvViewController layer; a
 * click on a shown banner posts its id to GvActivity as message 70. The news server is not
 * rebuilt: every banner shows gv/banner.png.
 */
public class GvNews 
{
	private static final SparseArray<View> banners = new SparseArray<View>();
	
	/**
	 * _vertical 2 places the banner at the bottom, else at the top; _horizontal below 0 at the
	 * left, above 0 at the right, else in the middle.
	 */
	public static void addNewsBannerAddressId(GvActivity _activity, final int _id, int _vertical, int _horizontal)
	{
		ImageView banner = new ImageView(_activity);
		try 
		{
			banner.setImageBitmap(BitmapFactory.decodeStream(_activity.getAssets().open("gv/banner.png")));
		} 
		catch (IOException e) 
		{
			GvUtils.log( "| GvNews banner image " + e );
		}
		int gravity = ( _vertical == 2 ? Gravity.BOTTOM : Gravity.TOP )
				| ( _horizontal < 0 ? Gravity.LEFT : _horizontal > 0 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL );
		banner.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
		banner.setVisibility(View.GONE);
		banner.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				GvMessageManager.shared().sendMessage(70, String.valueOf(_id));
			}
		});
		
		banners.put(_id, banner);
		GvViewController.shared().addView(_id, banner);
	}
	
	/** The news server is not rebuilt, so its session is only logged. */
	public static void connect(Activity _activity, String _appId, String _version, String _market, String _resolution)
	{
		GvUtils.log( "| GvNews connect " + _appId + " " + _version + " " + _market + " " + _resolution );
	}
	
	public static void endSession()
	{
		GvUtils.log( "| GvNews endSession" );
	}
	
	public static void showNewsBanner(int _id)
	{
		setVisibility(_id, View.VISIBLE);
	}
	
	public static void hideNewsBanner(int _id)
	{
		setVisibility(_id, View.GONE);
	}
	
	public static void hideAllNewsBanners()
	{
		for( int i = 0; i < banners.size(); i++ )
			setVisibility(banners.keyAt(i), View.GONE);
	}
	
	public static boolean isNewsBannerVisible(int _id)
	{
		View banner = banners.get(_id);
		return banner != null && banner.getVisibility() == View.VISIBLE;
	}
	
	/** The native side may call from its own thread; views change on the UI thread. */
	private static void setVisibility(int _id, final int _visibility)
	{
		final View banner = banners.get(_id);
		if( banner == null )
			return;
		((Activity)banner.getContext()).runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				banner.setVisibility(_visibility);
			}
		});
	}
}
