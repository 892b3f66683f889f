package com.flurry.android;

import android.content.Context;
import android.os.Bundle;

final class bi extends AdNetworkView {
   private static final String TAG = bi.class.getSimpleName();
   private final String apId;

   bi(Context context, FlurryAds ads, cz controller, AdCreative creative, Bundle bundle) {
      super(context, ads, controller, creative);
      // Reads the same key as ar; apId is null when the key is absent.
      this.apId = bundle.getString("com.flurry.millennial.MYAPID");
      this.setFocusable(true);
   }

   @Override
   public final void initLayout(Context context) {
   }
}
