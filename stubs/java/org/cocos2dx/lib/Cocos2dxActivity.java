/*
 * Stand-in for the cocos2d-x engine's activity: the engine and its renderer are not rebuilt here.
 * It gives the game activity the frame layout that the engine's GL view would sit in.
 */
package org.cocos2dx.lib;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.rentevo.lib.GvActivity;

public class Cocos2dxActivity extends GvActivity {
	private FrameLayout mFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFrameLayout = new FrameLayout(this);
		setContentView(mFrameLayout);
	}

	public FrameLayout get_framelayout() {
		return mFrameLayout;
	}
}
