package com.flurry.android;

import android.content.Context;
import android.os.Bundle;

final class ar extends m {
   private static final String TAG = ar.class.getSimpleName();
   private boolean bL;
   private final String apId;

   public ar(Context context, FlurryAds ads, cz controller, AdUnit unit, Bundle bundle) {
      super(context, ads, controller, unit);
      // An absent key leaves apId null; bL is never assigned in this class, so it stays false.
      this.apId = bundle.getString("com.flurry.millennial.MYAPID");
   }

   @Override
   public final void f() {
   }
}
