/*
 * Stand-in for the gift (offer wall) service's SDK, not rebuilt here: the listener that its gift
 * requests answer.
 */
package com.rentevo.nexus2.cpi;

import org.json.JSONObject;

public interface RentevoGiftListener {
	void onGetGift(JSONObject gift);

	void onGetGiftFailed(String reason);
}
