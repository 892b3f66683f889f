package com.flurry.android;

import android.content.Context;
import android.os.Bundle;

final class bo extends m {
   private static final String TAG = bo.class.getSimpleName();
   private final String publisherId;

   public bo(Context context, FlurryAds ads, cz controller, AdUnit unit, Bundle bundle) {
      super(context, ads, controller, unit);
      // Same key as e reads; an absent key leaves publisherId null.
      this.publisherId = bundle.getString("com.flurry.jumptap.PUBLISHER_ID");
   }

   @Override
   public final void f() {
   }
}
