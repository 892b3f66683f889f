/*
 * Stand-in for the gift (offer wall) service's SDK, not rebuilt here. It has no gift for this
 * player: every gift request answers the listener with a failure.
 */
package com.rentevo.nexus2.cpi;

import android.app.Activity;
import android.widget.ImageButton;

public class RentevoGift {
	private static RentevoGiftListener sListener;

	public static void connect(Activity activity, String appId, int gid, int saleCd, int company) {
	}

	public static void setOfferwallButton(ImageButton button) {
	}

	public static void setGiftListener(RentevoGiftListener listener) {
		sListener = listener;
	}

	public static void setConfirmType(int confirmType) {
	}

	public static void requestRentevoGift() {
		if (sListener != null) {
			sListener.onGetGiftFailed("no gift");
		}
	}

	public static void startSession() {
	}

	public static void endSession() {
	}
}
