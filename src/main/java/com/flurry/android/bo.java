package com.flurry.android;

import android.content.Context;
import android.os.Bundle;

final class bo extends m {
   private static final String d = bo.class.getSimpleName();
   private final String g;

   public bo(Context context, FlurryAds ads, cz controller, AdUnit unit, Bundle bundle) {
      super(context, ads, controller, unit);
      // Same key as e reads; an absent key leaves g null.
      this.g = bundle.getString("com.flurry.jumptap.PUBLISHER_ID");
   }

   @Override
   public final void f() {
   }
}
