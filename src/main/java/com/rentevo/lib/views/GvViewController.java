package com.rentevo.lib.views;

import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.rentevo.lib.GvActivity;
import com.rentevo.lib.utils.GvUtils;

import java.io.IOException;

/**
 * Keeps the library's layer of views over the game's screen. Views are found by id; id 1 is the
 * offer wall's ImageButton.
 */
public class GvViewController 
{
	private static GvViewController sharedController = null;
	
	private FrameLayout layer = null;
	
	public static GvViewController shared()
	{
		if( sharedController == null )
			sharedController = new GvViewController();
		return sharedController;
	}
	
	/**
	 * Makes a new layer with the offer wall button at the top right. The earlier layer is taken
	 * down.
	 */
	public void initialize(GvActivity _activity)
	{
		releaseAll();
		layer = new FrameLayout(_activity);
		
		ImageButton offerwallButton = new ImageButton(_activity);
		try 
		{
			offerwallButton.setImageBitmap(BitmapFactory.decodeStream(_activity.getAssets().open("gv/offerwall.png")));
		} 
		catch (IOException e) 
		{
			GvUtils.log( "| GvViewController offerwall image " + e );
		}
		offerwallButton.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		addView(1, offerwallButton);
	}
	
	public void addToTargetViewGroup(ViewGroup _target)
	{
		_target.addView(layer);
	}
	
	/** Puts the view on the layer under the id; its FrameLayout.LayoutParams place it. */
	public void addView(int _id, View _view)
	{
		_view.setId(_id);
		layer.addView(_view);
	}
	
	/** Null when no view has the id or the layer is down. */
	public View getView(int _id)
	{
		return layer == null ? null : layer.findViewById(_id);
	}
	
	/** Takes the layer off the screen. */
	public void releaseAll()
	{
		if( layer != null && layer.getParent() != null )
			((ViewGroup)layer.getParent()).removeView(layer);
		layer = null;
	}
}
